/*
 * Displays the set-up streaming screen within AppTheme using the DEFAULT surface type, with
 * isPreviewMode set to true.
 */
package app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.preview

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.BluetoothClassicStreamingIsSetUpScreen

@MultiplePreview
@Composable
fun BluetoothClassicStreamingIsSetUpScreenPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        // Both callbacks are empty lambdas, so pressing continue or back does nothing in this
        // preview.
        BluetoothClassicStreamingIsSetUpScreen(
            isPreviewMode = true,
            onContinueClicked = { },
            onBackPressed = { },
        )
    }
}
