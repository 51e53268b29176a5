/*
 * Shows OtaConfirmationScreen in four preview states by crossing two inputs: isRechargeable for
 * the device state from getOtaDevicesPreviewState, and hearingAdsSideSelectShouldBeConfirmed.
 * Every variant wraps the screen in AppTheme and passes empty lambdas for all callbacks, so
 * interactions in a preview have no effect. The functions are private, so nothing outside this
 * file can call them.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

/** Device Confirmation Screen screen Preview. */
@MultiplePreview
@Composable
private fun OtaConfirmationScreenStateNotConfirmedPreview() {
  // All four variants use the DEFAULT surface type, so the only differences between them come from
  // the two inputs passed below.
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
    // The two-parameter navigation lambda discards both of its arguments because the preview has
    // no destination to open.
    OtaConfirmationScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = true),
      hearingAdsSideSelectShouldBeConfirmed = true,
      onConfirmChargeSide = {},
      onNavigateToFirmwareUpdate = {},
      onNavigateBack = {},
      onNavigateToHearingAidsDeviceConfirmationScreen = { _, _ -> },
    )
  }
}

/** Device Confirmation Screen screen Preview. */
@MultiplePreview
@Composable
private fun OtaConfirmationScreenStateConfirmedPreview() {
  // Same rechargeable device state as the previous variant, but with
  // hearingAdsSideSelectShouldBeConfirmed set to false.
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
    OtaConfirmationScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = true),
      hearingAdsSideSelectShouldBeConfirmed = false,
      onConfirmChargeSide = {},
      onNavigateToFirmwareUpdate = {},
      onNavigateBack = {},
      onNavigateToHearingAidsDeviceConfirmationScreen = { _, _ -> },
    )
  }
}

/** Device Confirmation Screen screen Preview. */
@MultiplePreview
@Composable
private fun OtaConfirmationScreenStateNotConfirmedInterruptedPreview() {
  // This variant and the next switch the device state to isRechargeable = false, with the
  // confirmation flag set to true here and false in the next one.
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
    OtaConfirmationScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = false),
      hearingAdsSideSelectShouldBeConfirmed = true,
      onConfirmChargeSide = {},
      onNavigateToFirmwareUpdate = {},
      onNavigateBack = {},
      onNavigateToHearingAidsDeviceConfirmationScreen = { _, _ -> },
    )
  }
}

/** Device Confirmation Screen screen Preview. */
@MultiplePreview
@Composable
private fun OtaConfirmationScreenStateConfirmedInterruptedPreview() {
  // Completes the two-by-two grid: non-rechargeable devices with
  // hearingAdsSideSelectShouldBeConfirmed set to false.
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
    OtaConfirmationScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = false),
      hearingAdsSideSelectShouldBeConfirmed = false,
      onConfirmChargeSide = {},
      onNavigateToFirmwareUpdate = {},
      onNavigateBack = {},
      onNavigateToHearingAidsDeviceConfirmationScreen = { _, _ -> },
    )
  }
}
