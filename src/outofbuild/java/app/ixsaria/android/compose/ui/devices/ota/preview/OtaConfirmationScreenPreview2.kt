/*
 * Shows OtaConfirmationScreen in the Compose preview with the safety-info illustration and the box
 * checked.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.ui.devices.ota.OtaConfirmationScreen

@Preview(caption = "With primary button")
@Composable
private fun OtaConfirmationScreenPreview2() {
    // isChecked is fixed at true and onCheckedChange ignores its input, so the box cannot be
    // toggled in this preview.
    OtaConfirmationScreen(
        illustration = Illustrations.getSafetyInfo(),
        isChecked = true,
        onCheckedChange = {},
        onBottomButtonClick = {},
        onTopButtonClick = {},
    )
}
