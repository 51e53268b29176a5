/*
 * Supplies two design-time previews of DevicesHomeScreen under the smoked theme that differ only
 * in their card configuration. One preview sets every card flag explicitly, and the other relies
 * on the DeviceCardsConfigurations defaults. Both give the hearing-aid state flows no values and
 * mark both header sides as connecting, so any difference between the two renders comes from the
 * cards alone. The click handlers are empty lambdas, so taps do nothing in either preview.
 */
package app.ixsaria.android.compose.ui.devices.home.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.model.ConnectionState
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.home.DevicesHomeScreen
import app.ixsaria.android.ui.common.connection.HiConnectionViewModel.HiViewState
import app.ixsaria.android.ui.devices.home.AutoOnCardConfiguration
import app.ixsaria.android.ui.devices.home.BluetoothStreamingCardConfiguration
import app.ixsaria.android.ui.devices.home.DeviceCardsConfigurations
import app.ixsaria.android.ui.devices.home.FindMyHearingAidsCardConfiguration
import app.ixsaria.android.ui.devices.home.HandsFreeCallCardConfiguration
import app.ixsaria.android.ui.devices.home.HearingAidsProgramsCardConfiguration
import app.ixsaria.android.ui.devices.home.ProductInformationCardConfiguration
import app.ixsaria.android.ui.devices.home.TapControlCardConfiguration
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.auth.paireddevices.HiPictureInformation
import kotlinx.coroutines.flow.flowOf

/**
 * Every boolean card argument is true, with "Hi1" and "Hi2" as the two product strings, so this
 * preview shows the screen with all card options switched on.
 */
@MultiplePreview
@Composable
fun DevicesHomeScreenPreview() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        // flowOf() with no arguments completes without emitting, so neither HiViewState ever
        // delivers a connection state or flag, leaving the Connecting(true) header values as the
        // only side state shown.
        DevicesHomeScreen(
            cardsConfigurations = DeviceCardsConfigurations(
                productInformationCardConfiguration = ProductInformationCardConfiguration(
                    "Hi1",
                    "Hi2",
                    true,
                    true,
                ),
                findMyHearingAidsCardConfiguration = FindMyHearingAidsCardConfiguration(true),
                autoOnCardConfiguration = AutoOnCardConfiguration(true, true),
                hearingAidsProgramsCardConfiguration = HearingAidsProgramsCardConfiguration(true),
                tapControlCardConfiguration = TapControlCardConfiguration(true, true),
                bluetoothStreamingCardConfiguration = BluetoothStreamingCardConfiguration(
                    true,
                    true,
                    true,
                ),
                handsFreeCallCardConfiguration = HandsFreeCallCardConfiguration(
                    true,
                    true,
                    true,
                ),
            ),
            productInformation = HiPictureInformation(),
            leftHiState = HiViewState(flowOf(), HiSide.LEFT, flowOf()),
            rightHiState = HiViewState(flowOf(), HiSide.RIGHT, flowOf()),
            headerLeftSide = ConnectionState.Connecting(true),
            headerRightSide = ConnectionState.Connecting(true),
            onBatteryClicked = { },
            onStreamingClicked = { },
        )
    }
}

/**
 * Uses the same inputs as DevicesHomeScreenPreview except for the cards, which come from the
 * no-argument DeviceCardsConfigurations constructor, so the two previews can be compared to see
 * default cards against fully enabled ones.
 */
@MultiplePreview
@Composable
fun DefaultDevicesHomeScreenPreview() {
    AppTheme(AppThemeSurfaceType.SMOKED) {
        DevicesHomeScreen(
            cardsConfigurations = DeviceCardsConfigurations(),
            productInformation = HiPictureInformation(),
            leftHiState = HiViewState(flowOf(), HiSide.LEFT, flowOf()),
            rightHiState = HiViewState(flowOf(), HiSide.RIGHT, flowOf()),
            headerLeftSide = ConnectionState.Connecting(true),
            headerRightSide = ConnectionState.Connecting(true),
            onBatteryClicked = { },
            onStreamingClicked = { },
        )
    }
}
