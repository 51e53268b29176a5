package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

/**
 * Represent a Preconditions Screen Preview, for a rechargeable and non-rechargeable state
 */
@MultiplePreview
@Composable
/** The State we show for rechargeable devices */
private fun OtaPreconditionsScreenStateRechargeablePreview() {
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {

    // Rechargeable device list. Every navigation callback is empty, so the preview never leaves
    // the screen.
    OtaPreconditionsScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = true),
      onNavigateBack = { },
      onNavigateToBluetoothSetting = { },
      onNavigateToSystemUpdate = { },
      onNavigateToHearingAidsDeviceUpdateInst = {},
    )
  }
}

/*Responsible for showing the preview to the state with non-rechargeable devices*/
@MultiplePreview
@Composable
private fun OtaPreconditionsScreenStateNotRechargeablePreview() {
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {

    // Same screen with non-rechargeable devices, so the two device types can be compared side by
    // side.
    OtaPreconditionsScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = false),
      onNavigateBack = { },
      onNavigateToBluetoothSetting = { },
      onNavigateToSystemUpdate = { },
      onNavigateToHearingAidsDeviceUpdateInst = { },
    )
  }
}
