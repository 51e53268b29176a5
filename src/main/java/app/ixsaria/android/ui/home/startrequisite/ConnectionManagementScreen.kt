/*
 * Builds a fullscreen prompt from a title, two description texts, a clickable link, a centred
 * illustration and two buttons by passing string resources and the caller's three callbacks to
 * FullscreenViewWithTitleScreen. The screen holds no state, so the caller decides what every click
 * does. A preview renders it inside AppTheme with no-op callbacks.
 */
package app.ixsaria.android.ui.home.startrequisite

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.resources.Dimens
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.commonscreens.FullscreenViewWithTitleScreen
import app.ixsaria.android.compose.ui.commonscreens.IllustrationConfiguration

/**
 * UI of "ConnectionManagementScreen"
 */
@Composable
fun ConnectionManagementScreen(
    onStayConnectedClicked: () -> Unit,
    onDoItLaterClicked: () -> Unit,
    onLearnMoreClicked: () -> Unit,
) {
    // The shared screen handles layout and spacing. This call only chooses the texts and the
    // illustration, and wires each callback: the link gets onLearnMoreClicked, the primary button
    // gets onStayConnectedClicked and the secondary button gets onDoItLaterClicked.
    FullscreenViewWithTitleScreen(
        titleText = R.string.connectionmanagement_header,
        descriptionText = R.string.connectionmanagement_description,
        secondaryDescriptionText = R.string.connectionmanagement_description_bottom,
        clickableText = R.string.devices_connectionmanagement_learn_more_link_title,
        clickableTextClickListener = onLearnMoreClicked,
        illustrationConfiguration = IllustrationConfiguration(
            illustrationPainter = Illustrations.hisConnectionReestablished,
            illustrationAlignment = Alignment.Center,
            illustrationPaddingTop = Dimens.contentSpacingMediumLarge,
        ),
        primaryButtonConfiguration = ButtonConfiguration(
            textResId = R.string.connectionmanagement_button_primary,
            onClick = onStayConnectedClicked,
        ),
        secondaryButtonConfiguration = ButtonConfiguration(
            textResId = R.string.connectionmanagement_button_secondary,
            onClick = onDoItLaterClicked
        ),
    )
}

@MultiplePreview
@Composable
private fun ConnectionManagementScreenPreview() {
    // The preview uses the DEFAULT surface type.
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        // Empty lambdas make the link and both buttons do nothing in the preview.
        ConnectionManagementScreen(
            onStayConnectedClicked = {},
            onDoItLaterClicked = {},
            onLearnMoreClicked = {},
        )
    }
}
