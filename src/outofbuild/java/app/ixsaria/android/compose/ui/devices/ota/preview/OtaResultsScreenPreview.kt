package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

/**
 * Represent a Results Screen Preview, for a rechargeable and non-rechargeable state
 */
@MultiplePreview
@Composable
/** The State we show for rechargeable devices */
private fun OtaResultsScreenStateRechargeablePreview() {
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {

    // Rechargeable devices with no navigation. The two-parameter lambda only satisfies the
    // confirmation-screen callback type.
    OtaResultsScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = true),
      onNavigateBack = { },
      onNavigateToHearingAidsDeviceUpdateInst = {},
      onNavigateToHearingAidsDeviceConfirmationScreen = { _, _ -> },
      onNavigateToFirmwareUpdate = {},
    )
  }
}

/*Responsible for showing the preview to the state with non-rechargeable devices*/
@MultiplePreview
@Composable
private fun OtaResultsScreenStateNotRechargeablePreview() {
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {

    // Non-rechargeable counterpart with otherwise identical arguments. Any difference in the
    // rendered result comes only from that flag.
    OtaResultsScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = false),
      onNavigateBack = { },
      onNavigateToHearingAidsDeviceUpdateInst = { },
      onNavigateToHearingAidsDeviceConfirmationScreen = { _, _ -> },
      onNavigateToFirmwareUpdate = {},
    )
  }
}
