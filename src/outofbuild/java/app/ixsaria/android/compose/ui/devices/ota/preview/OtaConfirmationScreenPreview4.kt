/*
 * Shows OtaConfirmationScreen checked, with onTopButtonClick set to null.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.ui.devices.ota.OtaConfirmationScreen

@Preview(caption = "With primary button")
@Composable
private fun OtaConfirmationScreenPreview4() {
    // This preview differs from OtaConfirmationScreenPreview2 only in the null top-button
    // callback, so the pair shows the checked state with and without that handler.
    OtaConfirmationScreen(
        illustration = Illustrations.getSafetyInfo(),
        isChecked = true,
        onCheckedChange = {},
        onBottomButtonClick = {},
        onTopButtonClick = null,
    )
}
