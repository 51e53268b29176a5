/*
 * Shows OtaConfirmationScreen unchecked, with onTopButtonClick set to null rather than an empty
 * lambda.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.ui.devices.ota.OtaConfirmationScreen

@Preview(caption = "Without primary button")
@Composable
private fun OtaConfirmationScreenPreview3() {
    // This preview differs from OtaConfirmationScreenPreview1 only in the null top-button
    // callback, so the pair shows the unchecked state with and without that handler.
    OtaConfirmationScreen(
        illustration = Illustrations.getSafetyInfo(),
        isChecked = false,
        onCheckedChange = {},
        onBottomButtonClick = {},
        onTopButtonClick = null,
    )
}
