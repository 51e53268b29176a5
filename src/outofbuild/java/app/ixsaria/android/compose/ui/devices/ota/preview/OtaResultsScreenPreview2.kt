/*
 * Shows OtaResultsScreen in the Compose preview for a run with failed checks and showPrimaryButton
 * set to true.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.ui.devices.ota.OtaResultsScreen
import app.ixsaria.android.ui.devices.ota.OtaPreconditionCheckResultsStringContainer
import app.ixsaria.domain.repositories.PreconditionCheck

@Preview(caption = "With failure")
@Composable
private fun OtaResultsScreenPreview2() {
    // The map marks MOBILE_BATTERY_OK true and both HI_BATTERY_OK and HI_CONNECTED false, so two
    // of the three checks fail; isHearingAid is false and both callbacks are empty lambdas.
    OtaResultsScreen(
        showPrimaryButton = true,
        stringContainer =
            OtaPreconditionCheckResultsStringContainer(
                isHearingAid = false,
                results =
                    mapOf(
                        PreconditionCheck.MOBILE_BATTERY_OK to true,
                        PreconditionCheck.HI_BATTERY_OK to false,
                        PreconditionCheck.HI_CONNECTED to false,
                    ),
            ),
        onAbort = {},
        onPrimaryButtonVisible = {},
    )
}
