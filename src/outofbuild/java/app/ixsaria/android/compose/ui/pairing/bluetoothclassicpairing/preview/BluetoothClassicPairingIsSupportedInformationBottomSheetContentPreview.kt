/*
 * Renders the bottom-sheet content composable for design-time viewing, wrapped in AppTheme with
 * the DEFAULT surface type and given an empty back handler.
 */
package app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.preview

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.BluetoothClassicPairingIsSupportedInformationBottomSheetContent

@MultiplePreview
@Composable
fun BluetoothClassicPairingIsSupportedInformationBottomSheetContentPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        // Unlike the two sibling previews in this package, this one passes isPreviewMode as false.
        BluetoothClassicPairingIsSupportedInformationBottomSheetContent(
            isPreviewMode = false,
            onBackPressed = { },
        )
    }
}
