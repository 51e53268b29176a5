/*
 * Shows a full-screen prompt asking the user to turn on Hi-Finder's location tracking during
 * pairing. It keeps no state and lays nothing out itself. It fills FullscreenViewWithTitleScreen
 * with a title, a description, a top-centred illustration and two buttons. The caller's callbacks
 * go straight to the buttons: activate on the primary button and skip on the secondary one. Any
 * navigation or permission request after a tap is left to the caller.
 */
package app.ixsaria.android.compose.ui.pairing.hifinder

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
 * Screen that explains that a location permission is required by Hi-Finder to track its location.
 */

@Composable
internal fun EnableHiFinderScreen(
    onActivateClicked: () -> Unit,
    onSkipClicked: () -> Unit,
) = FullscreenViewWithTitleScreen(
    titleText = R.string.pairing_locationprompt_title,
    descriptionText = R.string.pairing_locationprompt_description,
    illustrationConfiguration = IllustrationConfiguration(
        illustrationPainter = Illustrations.hiFinderMagnifyingGlass,
        illustrationAlignment = Alignment.TopCenter,
        illustrationPaddingTop = Dimens.contentSpacingLarge,
    ),
    primaryButtonConfiguration = ButtonConfiguration(
        textResId = R.string.pairing_locationprompt_button_primary,
        onClick = onActivateClicked
    ),
    secondaryButtonConfiguration = ButtonConfiguration(
        textResId = R.string.common_action_skip,
        onClick = onSkipClicked
    ),
)

/**
 * Preview only; it wraps the screen in AppTheme with the DEFAULT surface type so the themed
 * colours apply.
 */
@MultiplePreview
@Composable
private fun EnableHiFinderScreenPreview() = AppTheme(
    AppThemeSurfaceType.DEFAULT
) {
    // Empty lambdas, so tapping either button in the preview does nothing.
    EnableHiFinderScreen({}, {})
}
