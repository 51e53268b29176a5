/*
 * Renders the reduced remote-control widget in four sample states for preview. Each public preview
 * wraps the private helper in GlanceTheme with the widget colour scheme. The helper packs the
 * per-side maps into a WidgetInfoProvider and hands it to ReducedWidget. Binaural previews give
 * entries for both LEFT and RIGHT, while monaural previews give entries for one side only, so the
 * other side has no key in any map.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance.previews

import androidx.compose.runtime.Composable
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import app.ixsaria.android.widget.basicremotecontrol.glance.GlanceWidgetColorScheme
import app.ixsaria.android.widget.basicremotecontrol.glance.ReducedWidget
import app.ixsaria.android.widget.basicremotecontrol.glance.WidgetInfoProvider
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide

@Composable
fun ReducedWidgetBinauralPairedStates1Preview() {
    GlanceTheme(
        colors = GlanceWidgetColorScheme.colors,
    ) {
        // Relies on every helper default: enabled; LEFT connected normally with level 50, ratio
        // 0.5 and flag true; RIGHT disconnected with level 10, ratio 0.3 and flag false.
        ReducedWidgetPreview()
    }
}

@Composable
fun ReducedWidgetBinauralPairedStates2Preview() {
    GlanceTheme(
        colors = GlanceWidgetColorScheme.colors,
    ) {
        // Shows the disabled state with the two sides in different connection states, LEFT
        // streaming and RIGHT still connecting.
        ReducedWidgetPreview(
            enabled = false,
            connectionStates = mapOf(
                HiSide.LEFT to HiConnectionState.Connected.Streaming,
                HiSide.RIGHT to HiConnectionState.Connecting,
            ),
            levels = mapOf(
                HiSide.LEFT to 90,
                HiSide.RIGHT to 75,
            ),
            ratios = mapOf(
                HiSide.LEFT to 0.6f,
                HiSide.RIGHT to 0.8f,
            ),
            flags = mapOf(
                HiSide.LEFT to false,
                HiSide.RIGHT to true,
            ),
        )
    }
}

@Composable
fun ReducedWidgetMonauralPairedStates1Preview() {
    GlanceTheme(
        colors = GlanceWidgetColorScheme.colors,
    ) {
        // Shows a left-only pairing, left enabled by the default.
        ReducedWidgetPreview(
            connectionStates = mapOf(
                HiSide.LEFT to HiConnectionState.Connected.Streaming,
            ),
            levels = mapOf(
                HiSide.LEFT to 70,
            ),
            ratios = mapOf(
                HiSide.LEFT to 0.6f,
            ),
            flags = mapOf(
                HiSide.LEFT to true,
            ),
        )
    }
}

@Composable
fun ReducedWidgetMonauralPairedStates2Preview() {
    GlanceTheme(
        colors = GlanceWidgetColorScheme.colors,
    ) {
        // Mirrors the left-only case with RIGHT as the sole key and enabled set to false.
        ReducedWidgetPreview(
            enabled = false,
            connectionStates = mapOf(
                HiSide.RIGHT to HiConnectionState.Connected.Streaming,
            ),
            levels = mapOf(
                HiSide.RIGHT to 55,
            ),
            ratios = mapOf(
                HiSide.RIGHT to 0.4f,
            ),
            flags = mapOf(
                HiSide.RIGHT to true,
            ),
        )
    }
}

/**
 * The maps are passed through under the provider's parameter names: flags become binauralLinks,
 * ratios become levelRatios and levels become hearingLevels. Bands and favourites are always
 * empty, and notifications are always off.
 */
@Composable
private fun ReducedWidgetPreview(
    enabled: Boolean = true,
    connectionStates: Map<HiSide, HiConnectionState> = mapOf(
        HiSide.LEFT to HiConnectionState.Connected.Normal,
        HiSide.RIGHT to HiConnectionState.Disconnected,
    ),
    levels: Map<HiSide, Int> = mapOf(
        HiSide.LEFT to 50,
        HiSide.RIGHT to 10,
    ),
    ratios: Map<HiSide, Float> = mapOf(
        HiSide.LEFT to 0.5f,
        HiSide.RIGHT to 0.3f,
    ),
    flags: Map<HiSide, Boolean> = mapOf(
        HiSide.LEFT to true,
        HiSide.RIGHT to false,
    ),
    tinnitusActive: Boolean = false,
) {
    // Read once so that the widget and its info provider get the same context.
    val currentContext = LocalContext.current
    ReducedWidget(
        context = currentContext,
        info = WidgetInfoProvider(
            context = currentContext,
            universalEnabled = enabled,
            connectionStates = connectionStates,
            levelRatios = ratios,
            availableBands = emptyMap(),
            tinnitusActive = tinnitusActive,
            binauralLinks = flags,
            hearingLevels = levels,
            favouritePrograms = emptyList(),
            showNotifications = false,
        ),
    )
}
