/*
 * Shows OtaResultsScreen in the Compose preview for a run where all three listed precondition
 * checks passed and no primary button is shown.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.ui.devices.ota.OtaResultsScreen
import app.ixsaria.android.ui.devices.ota.OtaPreconditionCheckResultsStringContainer
import app.ixsaria.domain.repositories.PreconditionCheck

@Preview(caption = "With success")
@Composable
private fun OtaResultsScreenPreview1() {
    // The results map holds MOBILE_BATTERY_OK, HI_BATTERY_OK and HI_CONNECTED, each true, and
    // isHearingAid is true, while onAbort and onPrimaryButtonVisible do nothing.
    OtaResultsScreen(
        showPrimaryButton = false,
        stringContainer =
            OtaPreconditionCheckResultsStringContainer(
                isHearingAid = true,
                results =
                    mapOf(
                        PreconditionCheck.MOBILE_BATTERY_OK to true,
                        PreconditionCheck.HI_BATTERY_OK to true,
                        PreconditionCheck.HI_CONNECTED to true,
                    ),
            ),
        onAbort = {},
        onPrimaryButtonVisible = {},
    )
}
