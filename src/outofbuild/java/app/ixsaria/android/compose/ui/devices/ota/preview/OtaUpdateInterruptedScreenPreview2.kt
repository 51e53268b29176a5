/*
 * Shows OtaInstallationErrorScreen in the Compose preview with topButtonAvailable false and the
 * interrupted-update string resources.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.ui.devices.ota.OtaInstallationErrorScreen

@Preview(caption = "Without primary button")
@Composable
private fun OtaUpdateInterruptedScreenPreview2() {
    // descriptionId is passed here while onDescriptionClicked is left out, so that parameter takes
    // its default value in OtaInstallationErrorScreen.
    OtaInstallationErrorScreen(
        topButtonAvailable = false,
        topButtonString = R.string.ota_interrupted_description2,
        bottomButtonString = R.string.ota_interrupted_top_button,
        onTopButtonClicked = {},
        onBottomButtonClicked = {},
        descriptionId = R.string.ota_interrupted_description1,
    )
}
