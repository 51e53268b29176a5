/*
 * Holds six composable lambdas. Each one places a single FullWidgetPreview call inside a Glance
 * Column with a fixed set of inputs: the enabled flag, a map from HiSide to HiConnectionState, and
 * sometimes loading or twinMicEnabled. The object keeps no state beyond these vals, and each
 * lambda can be invoked on its own in any order. The inputs cover a disabled widget, loading, both
 * sides connected, one side connected, both sides disconnected, and a map holding only one side.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance.previews

import androidx.compose.runtime.Composable
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide

object ComposableSingletonsFullWidgetPreviews {
    /**
     * This is the only case with isEnabled false, and it uses the same both-disconnected map as
     * lambda10.
     */
    internal val lambda2: @Composable () -> Unit = {
        androidx.glance.layout.Column(modifier = androidx.glance.GlanceModifier) {
            FullWidgetPreview(
                isEnabled = false,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Disconnected,
                    HiSide.RIGHT to HiConnectionState.Disconnected
                ),
            )
        }
    }

    /**
     * Its inputs differ from lambda10 only in loading = true, so the two show the loading state
     * against the plain state.
     */
    internal val lambda4: @Composable () -> Unit = {
        androidx.glance.layout.Column(modifier = androidx.glance.GlanceModifier) {
            FullWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Disconnected,
                    HiSide.RIGHT to HiConnectionState.Disconnected
                ),
                loading = true
            )
        }
    }

    internal val lambda6: @Composable () -> Unit = {
        androidx.glance.layout.Column(modifier = androidx.glance.GlanceModifier) {
            // associateWith over HiSide.entries gives one false entry for each enum constant, so
            // every side that can appear in previewState also has a twin-mic value.
            FullWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Connected.Normal,
                    HiSide.RIGHT to HiConnectionState.Connected.Normal
                ),
                twinMicEnabled = HiSide.entries.associateWith { false }
            )
        }
    }

    internal val lambda8: @Composable () -> Unit = {
        androidx.glance.layout.Column(modifier = androidx.glance.GlanceModifier) {
            // LEFT is connected and RIGHT has an explicit Disconnected entry, so both keys are
            // present.
            FullWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Connected.Normal,
                    HiSide.RIGHT to HiConnectionState.Disconnected
                )
            )
        }
    }

    internal val lambda10: @Composable () -> Unit = {
        androidx.glance.layout.Column(modifier = androidx.glance.GlanceModifier) {
            FullWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Disconnected,
                    HiSide.RIGHT to HiConnectionState.Disconnected
                )
            )
        }
    }

    internal val lambda12: @Composable () -> Unit = {
        androidx.glance.layout.Column(modifier = androidx.glance.GlanceModifier) {
            // The map has only a LEFT key and no RIGHT entry at all, which is not the same input
            // as mapping RIGHT to Disconnected as lambda8 does.
            FullWidgetPreview(
                isEnabled = true,
                previewState = mapOf(
                    HiSide.LEFT to HiConnectionState.Connected.Normal,
                )
            )
        }
    }
}
