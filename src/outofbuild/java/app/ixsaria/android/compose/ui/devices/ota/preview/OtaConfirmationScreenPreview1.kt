/*
 * Shows OtaConfirmationScreen in the Compose preview with the safety-info illustration and the box
 * unchecked.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.ui.devices.ota.OtaConfirmationScreen

@Preview(caption = "Without primary button")
@Composable
private fun OtaConfirmationScreenPreview1() {
    // All callbacks are empty lambdas, so taps and checkbox toggles change nothing and isChecked
    // stays false.
    OtaConfirmationScreen(
        illustration = Illustrations.getSafetyInfo(),
        isChecked = false,
        onCheckedChange = {},
        onBottomButtonClick = {},
        onTopButtonClick = {},
    )
}
