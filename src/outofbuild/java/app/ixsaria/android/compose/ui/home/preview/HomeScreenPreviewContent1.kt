/*
 * Renders HomeScreen in the Compose preview with a fixed state: both sides connected, the rocker
 * not available, volume at 0.0 on both sliders with dragging enabled, and the Volume tab selected
 * and listed as an enabled reminder. Every state object is built inline from literals, so the
 * preview needs no view model or device.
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
internal fun HomeScreenPreviewContent1() {
    // The two unnamed nulls after dualModeState are placed by position, so they fill whichever
    // HomeScreen parameters come next in its signature; inserting or reordering parameters there
    // would shift them. The trailing {} after UiSliderState and after HomeScreen are empty
    // callbacks, so anything invoked while previewing does nothing.
    HomeScreen(
        connectionState = UiHiConnectionState(
            left = ConnectionState.Connected(true),
            right = ConnectionState.Connected(true),
            rocker = RutState.NotAvailable,
            isBinaural = false
        ),
        programState = UiProgramState(
            true,
            null,
            "",
            emptyMap()
        ),
        volumeState = UiSliderState(
            left = UiSliderVolumeState(0.toDouble(), true, null, false),
            right = UiSliderVolumeState(0.toDouble(), true, null, false),
            isStreaming = false,
            draggingEnabled = true,
            isPaired = true
        ) {},
        hiControlsState = UiButtonControlsState(isControlsEnabled = true, isPauseStreamingEnabled = true),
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
        dualModeState = UiDualModeState(isEnabled = true, showDot = true) {},
        null,
        null,
        crosBalanceModifier = UiCrosBalanceModifierState(false, null),
        selectedTabType = HomeTabType.VOLUME,
    ) {}
}
