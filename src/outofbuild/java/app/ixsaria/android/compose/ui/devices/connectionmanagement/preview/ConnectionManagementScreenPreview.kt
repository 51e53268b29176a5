/*
 * Renders ConnectionManagementScreen for previews inside the default app theme in two variants,
 * first with Bluetooth reported off and then on. Every callback is an empty lambda, so tapping
 * back, connect or either banner action does nothing, and no real Bluetooth state or navigation is
 * needed.
 */
package app.ixsaria.android.compose.ui.devices.connectionmanagement.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.devices.connectionmanagement.ConnectionManagementScreen

@MultiplePreview
@Composable
private fun ConnectionManagementScreenPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        ConnectionManagementScreen(
            goBack = {},
            bluetoothState = false,
            connectThroughBt = { },
            showPrivacyBanner = {},
            showTermsBanner = {}
        )
    }
}

/**
 * Identical to the preview above except bluetoothState is true, so both states of the screen can
 * be compared side by side.
 */
@MultiplePreview
@Composable
private fun ConnectionManagementScreenEnabledPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        ConnectionManagementScreen(
            goBack = {},
            bluetoothState = true,
            connectThroughBt = { },
            showPrivacyBanner = {},
            showTermsBanner = {}
        )
    }
}
