/*
 * Draws the main home screen from UI states captured at construction plus the currently selected
 * tab. Every state and the actions callback go straight to HomeScreen by position, so the argument
 * order here must follow HomeScreen's parameter order. The tinnitus state may be null and is
 * passed on as is.
 */
package app.ixsaria.android.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ixsaria.android.compose.model.HomeTabType
import app.ixsaria.android.compose.model.UiAdjustModifierState
import app.ixsaria.android.compose.model.UiAdjustSettingsState
import app.ixsaria.android.compose.model.UiAmbientBalanceModifierState
import app.ixsaria.android.compose.model.UiButtonControlsState
import app.ixsaria.android.compose.model.UiCrosBalanceModifierState
import app.ixsaria.android.compose.model.UiDualModeState
import app.ixsaria.android.compose.model.UiHiConnectionState
import app.ixsaria.android.compose.model.UiProgramState
import app.ixsaria.android.compose.model.UiSliderState
import app.ixsaria.android.compose.ui.home.HomeScreenActions
import app.ixsaria.android.compose.ui.home.HomeScreen

/**
 * Main content of [HomeFragment.HomeScreen].
 */
internal class HomeScreenContentLambda(
    private val uiHiConnectionState: UiHiConnectionState,
    private val uiProgramState: UiProgramState,
    private val uiSliderState: UiSliderState,
    private val uiButtonControlsState: UiButtonControlsState,
    private val uiAdjustSettingsState: UiAdjustSettingsState,
    private val uiSliderModeState: UiDualModeState,
    private val uiTinnitusState: UiAdjustModifierState?,
    private val uiAmbientBalanceState: UiAmbientBalanceModifierState,
    private val uiCrosBalanceState: UiCrosBalanceModifierState,
    private val actions: (HomeScreenActions) -> Unit,
    private val selectedTab: MutableState<HomeTabType>,
) {

    @Composable
    operator fun invoke() {
        // Reading selectedTab.value during composition subscribes this call to the MutableState,
        // so switching tabs recomposes it with the new tab.
        HomeScreen(
            uiHiConnectionState,
            uiProgramState,
            uiSliderState,
            uiButtonControlsState,
            uiAdjustSettingsState,
            uiSliderModeState,
            uiTinnitusState,
            uiAmbientBalanceState,
            uiCrosBalanceState,
            selectedTab.value,
            actions,
        )
    }
}
