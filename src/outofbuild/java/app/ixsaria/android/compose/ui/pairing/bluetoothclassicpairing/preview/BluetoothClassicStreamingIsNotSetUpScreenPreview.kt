/*
 * Shows the not-set-up streaming screen inside AppTheme with the DEFAULT surface type, supplying
 * empty lambdas for each of its four callbacks so taps and navigation do nothing while previewing.
 */
package app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.preview

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing.BluetoothClassicStreamingIsNotSetUpScreen

@MultiplePreview
@Composable
fun BluetoothClassicStreamingIsNotSetUpScreenPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        // isPreviewMode is true here, matching the set-up screen preview.
        BluetoothClassicStreamingIsNotSetUpScreen(
            onSetUpAudioStreamingClick = { },
            isPreviewMode = true,
            onInformationButtonClick = { },
            onBackPressed = { },
            onNavigate = { },
        )
    }
}
