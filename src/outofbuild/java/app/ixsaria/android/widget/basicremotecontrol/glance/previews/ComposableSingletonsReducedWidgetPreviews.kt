/*
 * Holds four composable lambdas. Each one stacks several ReducedWidgetPreview calls in one Glance
 * Column, with a Spacer of FenixSpaces.spacing16dp between each neighbouring pair. The lambdas
 * keep no shared state, and each can be invoked alone. lambda2 covers the disabled,
 * both-disconnected and both-connecting inputs. lambda4 covers inputs where both sides are
 * connected or the two sides differ. lambda6 and lambda8 pass maps with a single side. Most
 * entries appear twice, with and without loading = true.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance.previews

import androidx.compose.runtime.Composable
import androidx.glance.layout.height
import app.ixsaria.android.compose.fenixdesign.FenixSpaces
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide

object ComposableSingletonsReducedWidgetPreviews {
    internal val lambda2: @Composable () -> Unit = {
        androidx.glance.layout.Column(modifier = androidx.glance.GlanceModifier) {
            // This is the only call here that omits previewState, so it falls back to the default
            // value declared by ReducedWidgetPreview.
            ReducedWidgetPreview(isEnabled = false)

            // There is one spacer between each pair of neighbouring previews, so five previews use
            // four spacers and the Column has no trailing gap.
            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            // The previews from here to the end of this lambda come in pairs: the same map first
            // without loading and then with loading = true.
            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Disconnected,
                    HiSide.RIGHT to HiConnectionState.Disconnected,
                ),
            )

            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Disconnected,
                    HiSide.RIGHT to HiConnectionState.Disconnected,
                ),
                loading = true,
            )

            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            // Connecting on both sides is the in-between state, between the Disconnected pair
            // above and the connected cases in lambda4.
            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Connecting,
                    HiSide.RIGHT to HiConnectionState.Connecting,
                ),
            )

            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Connecting,
                    HiSide.RIGHT to HiConnectionState.Connecting,
                ),
                loading = true,
            )
        }
    }

    internal val lambda4: @Composable () -> Unit = {
        androidx.glance.layout.Column(modifier = androidx.glance.GlanceModifier) {
            // Both sides are JustConnected here, and the next preview repeats the same map with
            // loading added.
            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Connected.JustConnected,
                    HiSide.RIGHT to HiConnectionState.Connected.JustConnected
                )
            )

            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Connected.JustConnected,
                    HiSide.RIGHT to HiConnectionState.Connected.JustConnected
                ),
                loading = true
            )

            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            // The sides differ here: LEFT is still Connecting while RIGHT is Connected.Normal, so
            // one widget shows two different states at once.
            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Connecting,
                    HiSide.RIGHT to HiConnectionState.Connected.Normal
                ),
                loading = true
            )

            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            // Each mixed case in this lambda sets loading = true, so none of them shows the mixed
            // map without loading.
            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Connected.Normal,
                    HiSide.RIGHT to HiConnectionState.Disconnected
                ),
                loading = true
            )

            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            // This is the final plain case, both sides Connected.Normal and no loading, which ends
            // the column after four spacers.
            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Connected.Normal,
                    HiSide.RIGHT to HiConnectionState.Connected.Normal
                )
            )
        }
    }

    internal val lambda6: @Composable () -> Unit = {
        androidx.glance.layout.Column(modifier = androidx.glance.GlanceModifier) {
            // Each map in this lambda has exactly one key, so the other side has no entry rather
            // than a Disconnected entry.
            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(HiSide.RIGHT to HiConnectionState.Disconnected),
            )

            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            // The side switches to LEFT and loading switches on, so Disconnected is shown once on
            // each side, and the loading flag differs between the two.
            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(HiSide.LEFT to HiConnectionState.Disconnected),
                loading = true,
            )

            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            // Connecting uses the opposite pairing: LEFT without loading, then RIGHT with loading.
            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(HiSide.LEFT to HiConnectionState.Connecting),
            )

            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(HiSide.RIGHT to HiConnectionState.Connecting),
                loading = true,
            )
        }
    }

    internal val lambda8: @Composable () -> Unit = {
        androidx.glance.layout.Column(modifier = androidx.glance.GlanceModifier) {
            // This follows the same single-key pattern as lambda6, but for connected states:
            // JustConnected on LEFT without loading, then on RIGHT with loading.
            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(HiSide.LEFT to HiConnectionState.Connected.JustConnected),
            )

            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(HiSide.RIGHT to HiConnectionState.Connected.JustConnected),
                loading = true,
            )

            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            // For Connected.Normal the pairing is reversed, LEFT with loading and then RIGHT
            // without it, so each side is shown both ways across the two connected states.
            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(HiSide.LEFT to HiConnectionState.Connected.Normal),
                loading = true,
            )

            androidx.glance.layout.Spacer(
                modifier = androidx.glance.GlanceModifier.height(FenixSpaces.spacing16dp)
            )

            ReducedWidgetPreview(
                isEnabled = true,
                previewState = mapOf(HiSide.RIGHT to HiConnectionState.Connected.Normal),
            )
        }
    }
}
