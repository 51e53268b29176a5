/*
 * Renders the Glance FullWidget in Compose previews under fixed hearing-instrument states. Each
 * public preview wraps the shared private FullWidgetPreview in GlanceTheme with
 * GlanceWidgetColorScheme.colors, so the widget is drawn with its own palette. Each preview sets
 * only the pairing flag and, in most cases, the per-side connection states. The helper fills in
 * volume, battery, mute and program-name data from its defaults, builds a WidgetInfoProvider from
 * them and passes it to FullWidget.
 */
package app.ixsaria.android.widget.basicremotecontrol.glance.previews

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.glance.GlanceTheme
import androidx.glance.LocalContext
import app.ixsaria.android.widget.basicremotecontrol.glance.FullWidget
import app.ixsaria.android.widget.basicremotecontrol.glance.GlanceWidgetColorScheme
import app.ixsaria.android.widget.basicremotecontrol.glance.WidgetInfoProvider
import app.ixsaria.domain.models.HiConnectionState
import app.ixsaria.domain.models.HiSide

/**
 * Unpaired case: only the pairing flag is set, so connection states keep the helper's defaults
 * (left Connected.Normal, right Disconnected).
 */
@Preview(name = "Full Widget")
@Composable
fun FullWidgetPreviewHiNotPaired() = GlanceTheme(colors = GlanceWidgetColorScheme.colors) {
    FullWidgetPreview(
        areHearingInstrumentsPaired = false
    )
}

/**
 * Pairs a Disconnected left side with a Live right side; every other input keeps the helper's
 * defaults.
 */
@Preview(name = "Full Widget (Firmware update running)")
@Composable
fun FullWidgetPreviewHiFirmwareUpdateRunning() = GlanceTheme(colors = GlanceWidgetColorScheme.colors) {
    FullWidgetPreview(
        areHearingInstrumentsPaired = true,
        connectionStates = mapOf(
            HiSide.LEFT to HiConnectionState.Disconnected,
            HiSide.RIGHT to HiConnectionState.Live
        )
    )
}

@Preview(name = "Full Widget (Two HIs connected)")
@Composable
fun FullWidgetPreviewTwoHisConnected() = GlanceTheme(colors = GlanceWidgetColorScheme.colors) {
    FullWidgetPreview(
        areHearingInstrumentsPaired = true,
        connectionStates = mapOf(
            HiSide.LEFT to HiConnectionState.Connected.Normal,
            HiSide.RIGHT to HiConnectionState.Connected.Normal
        ),
    )
}

@Preview(name = "Full Widget (Just one HI connected)")
@Composable
fun FullWidgetPreviewJustOneHiConnected() = GlanceTheme(colors = GlanceWidgetColorScheme.colors) {
    FullWidgetPreview(
        areHearingInstrumentsPaired = true,
        connectionStates = mapOf(
            HiSide.LEFT to HiConnectionState.Disconnected,
            HiSide.RIGHT to HiConnectionState.Connected.Normal
        ),
    )
}

@Preview(name = "Full Widget (None HIs connected)")
@Composable
fun FullWidgetPreviewNoneHiConnected() = GlanceTheme(colors = GlanceWidgetColorScheme.colors) {
    FullWidgetPreview(
        areHearingInstrumentsPaired = true,
        connectionStates = mapOf(
            HiSide.LEFT to HiConnectionState.Disconnected,
            HiSide.RIGHT to HiConnectionState.Disconnected
        ),
    )
}

/**
 * The right side maps to null rather than a state, which the nullable value type of
 * connectionStates allows; only the left side carries Connected.Monaural.
 */
@Preview(name = "Full Widget (Monaural and paired+connected)")
@Composable
fun FullWidgetPreviewMonauralPairedAndConnected() = GlanceTheme(colors = GlanceWidgetColorScheme.colors) {
    FullWidgetPreview(
        areHearingInstrumentsPaired = true,
        connectionStates = mapOf(
            HiSide.LEFT to HiConnectionState.Connected.Monaural,
            HiSide.RIGHT to null
        ),
    )
}

/**
 * These defaults apply to every preview, since no caller overrides volume, batteryLevel, muteZero,
 * isConnected or disabled. Volume is given as integers (50, 10) and battery level as floats (0.5f,
 * 0.3f).
 */
@Composable
private fun FullWidgetPreview(
    areHearingInstrumentsPaired: Boolean = true,
    connectionStates: Map<HiSide, HiConnectionState?> = mapOf(
        HiSide.LEFT to HiConnectionState.Connected.Normal,
        HiSide.RIGHT to HiConnectionState.Disconnected
    ),
    volume: Map<HiSide, Int?> = mapOf(
        HiSide.LEFT to 50,
        HiSide.RIGHT to 10
    ),
    batteryLevel: Map<HiSide, Float?> = mapOf(
        HiSide.LEFT to 0.5f,
        HiSide.RIGHT to 0.3f
    ),
    muteZero: Map<HiSide, Boolean> = mapOf(
        HiSide.LEFT to true,
        HiSide.RIGHT to false
    ),
    isConnected: Boolean = false,
    disabled: Boolean = false
) {
    val context = LocalContext.current

    FullWidget(
        context = LocalContext.current,
        widgetInfoProvider = WidgetInfoProvider(
            context = context,
            areHearingInstrumentsPaired = areHearingInstrumentsPaired,
            connectionStates = connectionStates,
            batteryLevel = batteryLevel,
            volume = volume,
            volumeRange = emptyMap(),
            isConnected = isConnected,
            muteZeroLevels = muteZero,
            displayProgramNames = listOf("Unique Prog", "ramName"),
            disabled = disabled,
        )
    )
}
