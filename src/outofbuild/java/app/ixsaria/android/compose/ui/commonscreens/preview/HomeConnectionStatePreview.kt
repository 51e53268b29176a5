/*
 * Renders the home connection-state composable for a connected device under the DEFAULT theme in
 * two variants, so the effect of the chargeable flag can be compared on its own.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.commonscreens.DeviceStatus.CONNECTED
import app.ixsaria.android.compose.ui.commonscreens.HomeConnectionState

/**
 * The two previews differ only in deviceIsChargeable. batteryLevel is 5 in both.
 */
@MultiplePreview
@Composable
fun HomeConnectionStateRechargeablePreview() {
    // The DEFAULT surface type supplies the theme that HomeConnectionState reads while rendering.
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        // ringHearingAidsConnected takes a plain String rather than a resource id.
        HomeConnectionState(
            deviceStatus = CONNECTED,
            deviceIsChargeable = true,
            batteryLevel = 5,
            ringHearingAidsConnected = "accessibilityTalkbackConnect",
        )
    }
}

/**
 * Carries the same annotation as the rechargeable variant, so both render under matching preview
 * configurations.
 */
@MultiplePreview
@Composable
fun HomeConnectionStateNonRechargeablePreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        // Any difference from the variant above comes from deviceIsChargeable being false.
        HomeConnectionState(
            deviceStatus = CONNECTED,
            deviceIsChargeable = false,
            batteryLevel = 5,
            ringHearingAidsConnected = "accessibilityTalkbackConnect",
        )
    }
}
