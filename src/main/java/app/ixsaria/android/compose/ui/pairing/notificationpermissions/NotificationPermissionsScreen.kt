/*
 * Builds the notification-permission prompt by passing the shared full-screen title layout this
 * prompt's strings, a top-centred illustration padded by the large content spacing, and two
 * buttons. The screen keeps no state, and taps go straight to the caller's callbacks.
 */
package app.ixsaria.android.compose.ui.pairing.notificationpermissions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.ui.commonscreens.FullscreenViewWithTitleScreen
import app.ixsaria.android.compose.ui.commonscreens.IllustrationConfiguration

/**
 * The primary button calls onActivateClicked and the secondary button calls onSkipClicked. What
 * happens after either tap is up to the caller.
 */
@Composable
fun NotificationsPermissionsScreen(
        onActivateClicked: () -> Unit,
        onSkipClicked: () -> Unit,
) {
    FullscreenViewWithTitleScreen(
        titleText = R.string.notification_permissions_title,
        descriptionText = R.string.notification_permissions_description,
        illustrationConfiguration = IllustrationConfiguration(
            illustrationPainter = Illustrations.notificationPermissions,
            illustrationAlignment = Alignment.TopCenter,
            illustrationPaddingTop = Dimens.contentSpacingLarge,
        ),
        primaryButtonConfiguration = ButtonConfiguration(
            textResId = R.string.notification_permissions_primary_button_title,
            onClick = onActivateClicked,
        ),
        secondaryButtonConfiguration = ButtonConfiguration(
            textResId = R.string.notification_permissions_secondary_button_title,
            onClick = onSkipClicked,
        ),
    )
}

/**
 * Renders the screen on the default theme surface with empty callbacks, so its buttons do nothing
 * in preview.
 */
@MultiplePreview
@Composable
private fun NotificationsPermissionsScreenPreview() {
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.DEFAULT,
    ) {
        NotificationsPermissionsScreen(
            onActivateClicked = {},
            onSkipClicked = {},
        )
    }
}
