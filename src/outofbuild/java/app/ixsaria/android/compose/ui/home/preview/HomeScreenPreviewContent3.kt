/*
 * Renders HomeScreen in the Compose preview for a one-sided case: the left side is connected while
 * the right is NotVisible.NotPaired, and the right slider has no value and is disabled. Compared
 * with the first home preview, dragging is off, pause streaming is disabled and the dual mode dot
 * is hidden; the program, reminder and tab values are the same.
 */
package app.ixsaria.android.compose.ui.home.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.common.views.tabs.TabConfiguration
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.RutState
import app.ixsaria.android.compose.model.UiAdjustSettingsState
import app.ixsaria.android.compose.model.UiButtonControlsState
import app.ixsaria.android.compose.model.UiCrosBalanceModifierState
import app.ixsaria.android.compose.model.UiDualModeState
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.model.UiProgramState
import app.ixsaria.android.compose.model.UiSliderState
import app.ixsaria.android.compose.model.UiSliderVolumeState
import app.ixsaria.android.compose.ui.home.HomeScreen

@Preview
@Composable
internal fun HomeScreenPreviewContent3() {
    // The lone false in UiHiConnectionState and the two nulls after dualModeState are positional,
    // so each fills the parameter at its place in the signature. The right
    // UiSliderVolumeState(null, false, null, false) passes null instead of 0.0, which compiles
    // only because that volume parameter is nullable.
    HomeScreen(
        connectionState = UiHiConnectionState(
            left = ConnectionState.Connected(true),
            right = ConnectionState.NotVisible.NotPaired,
            rocker = RutState.NotAvailable,
            false,
        ),
        programState = UiProgramState(
            true,
            null,
            "",
            emptyMap()
        ),
        volumeState = UiSliderState(
            left = UiSliderVolumeState(0.toDouble(), true, null, false),
            right = UiSliderVolumeState(null, false, null, false),
            isStreaming = false,
            draggingEnabled = false,
            isPaired = true
        ) {},
        hiControlsState = UiButtonControlsState(isControlsEnabled = true, isPauseStreamingEnabled = false),
        remindersState = UiAdjustSettingsState(
            remindersEnabled = listOf(
                TabConfiguration(
                    type = HomeTabType.VOLUME,
                    descriptionText = "Volume",
                    isEnabled = true
                )
            ),
            showDot = true
        ),
        dualModeState = UiDualModeState(isEnabled = true, showDot = false) {},
        null,
        null,
        crosBalanceModifier = UiCrosBalanceModifierState(false, null),
        selectedTabType = HomeTabType.VOLUME,
    ) {}
}
