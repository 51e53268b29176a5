/*
 * Shows OtaPreconditionsScreen in the Compose preview with isHearingAid true and the box
 * unchecked.
 */
package app.ixsaria.android.compose.ui.devices.ota.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ixsaria.android.compose.ui.devices.ota.OtaPreconditionsScreen
import app.ixsaria.android.ui.devices.ota.OtaPreconditionChecksStringContainer

@Preview(caption = "With unchecked check box")
@Composable
private fun OtaPreconditionsScreenPreview1() {
    // onStart and onCheckedChange are no-ops, so the unchecked state stays fixed whatever the user
    // taps.
    OtaPreconditionsScreen(
        onStart = {},
        stringContainer =
            OtaPreconditionChecksStringContainer(
                isHearingAid = true,
            ),
        isChecked = false,
        onCheckedChange = {},
    )
}
