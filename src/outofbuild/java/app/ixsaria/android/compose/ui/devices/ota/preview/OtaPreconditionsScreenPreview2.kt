/*
 * Shows OtaPreconditionsScreen in the Compose preview with isHearingAid false and the box checked.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.ui.devices.ota.OtaPreconditionsScreen
import app.ixsaria.android.ui.devices.ota.OtaPreconditionChecksStringContainer

@Preview(caption = "With checked check box")
@Composable
private fun OtaPreconditionsScreenPreview2() {
    // Both the string-container flag and isChecked are flipped relative to
    // OtaPreconditionsScreenPreview1, so each of the two previews covers one combination.
    OtaPreconditionsScreen(
        onStart = {},
        stringContainer =
            OtaPreconditionChecksStringContainer(
                isHearingAid = false,
            ),
        isChecked = true,
        onCheckedChange = {},
    )
}
