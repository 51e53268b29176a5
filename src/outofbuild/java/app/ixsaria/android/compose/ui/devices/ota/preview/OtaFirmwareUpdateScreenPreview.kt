/*
 * Shows OtaFirmwareUpdateScreen in seven preview states built from getOtaDevicesPreviewState,
 * which here also takes a FailureReason. Two SMOKED-surface variants use rechargeable devices with
 * FailureReason.None. Five DEFAULT-surface variants use non-rechargeable devices and step through
 * FirmwareDownloadError, FirmwareDownloadInternetError, FirmwareUpgradeConnectionError,
 * FirmwareUpgradeFailureError and None. Every variant takes its dialogue state from
 * getShowDialogueState and passes empty lambdas for all callbacks, including updateFirmware and
 * dismissDialogue.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

/** Firmware update Progress is a Preview. */
@MultiplePreview
@Composable
private fun OtaFirmwareUpdateScreenStateInitialPreview() {
  // The SMOKED surface is used here and in the in-progress variant, while all the error variants
  // below use DEFAULT.
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
    // The FailureReason is passed positionally after the named isRechargeable argument, which
    // Kotlin accepts only while the arguments stay in declaration order.
    OtaFirmwareUpdateScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = true, FailureReason.None),
      showDialogue = getShowDialogueState(),
      updateFirmware = {},
      onNavigateBack = {},
      onNavigateToHearingAidsDeviceConfirmationScreen = { _, _ -> },
      dismissDialogue = {},
    )
  }
}
/** Firmware update Progress in Progress is a Preview. */
@MultiplePreview
@Composable
private fun OtaFirmwareUpdateScreenStateInProgressPreview() {
  // Uses the same theme, device state and dialogue state as the initial variant above, so both
  // previews render from identical inputs.
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.SMOKED) {
    OtaFirmwareUpdateScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = true, FailureReason.None),
      showDialogue = getShowDialogueState(),
      updateFirmware = {},
      onNavigateBack = {},
      onNavigateToHearingAidsDeviceConfirmationScreen = { _, _ -> },
      dismissDialogue = {},
    )
  }
}


/**
 * Each error variant pairs non-rechargeable devices with a single FailureReason, so the screen's
 * handling of that one failure can be viewed on its own.
 */
@MultiplePreview
@Composable
private fun OtaFirmwareUpdateScreenStateDownloadErrorPreview() {
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
    OtaFirmwareUpdateScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = false, FailureReason.FirmwareDownloadError),
      showDialogue = getShowDialogueState(),
      updateFirmware = {},
      onNavigateBack = {},
      onNavigateToHearingAidsDeviceConfirmationScreen = { _, _ -> },
      dismissDialogue = {},
    )
  }
}

/**
 * Differs from the previous variant only in passing FirmwareDownloadInternetError instead of
 * FirmwareDownloadError.
 */
@MultiplePreview
@Composable
private fun OtaFirmwareUpdateScreenStateDownloadInternetErrorPreview() {
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
    OtaFirmwareUpdateScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = false, FailureReason.FirmwareDownloadInternetError),
      showDialogue = getShowDialogueState(),
      updateFirmware = {},
      onNavigateBack = {},
      onNavigateToHearingAidsDeviceConfirmationScreen = { _, _ -> },
      dismissDialogue = {},
    )
  }
}

/**
 * Passes FirmwareUpgradeConnectionError, the only connection-related reason used among these
 * previews.
 */
@MultiplePreview
@Composable
private fun OtaFirmwareUpdateScreenStateHiConnectionErrorPreview() {
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
    OtaFirmwareUpdateScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = false, FailureReason.FirmwareUpgradeConnectionError),
      showDialogue = getShowDialogueState(),
      updateFirmware = {},
      onNavigateBack = {},
      onNavigateToHearingAidsDeviceConfirmationScreen = { _, _ -> },
      dismissDialogue = {},
    )
  }
}

/**
 * Although the function is named for installation, the reason it passes is
 * FirmwareUpgradeFailureError.
 */
@MultiplePreview
@Composable
private fun OtaFirmwareUpdateScreenStateInstallationErrorPreview() {
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
    OtaFirmwareUpdateScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = false, FailureReason.FirmwareUpgradeFailureError),
      showDialogue = getShowDialogueState(),
      updateFirmware = {},
      onNavigateBack = {},
      onNavigateToHearingAidsDeviceConfirmationScreen = { _, _ -> },
      dismissDialogue = {},
    )
  }
}

/**
 * Serves as a baseline: the same non-rechargeable devices with FailureReason.None, for comparison
 * with the error variants on the DEFAULT surface.
 */
@MultiplePreview
@Composable
private fun OtaFirmwareUpdateScreenStateNoErrorPreview() {
  AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
    // As in every variant, the two-parameter navigation lambda ignores both of its arguments.
    OtaFirmwareUpdateScreen(
      connectedDevices = getOtaDevicesPreviewState(isRechargeable = false, FailureReason.None),
      showDialogue = getShowDialogueState(),
      updateFirmware = {},
      onNavigateBack = {},
      onNavigateToHearingAidsDeviceConfirmationScreen = { _, _ -> },
      dismissDialogue = {},
    )
  }
}
