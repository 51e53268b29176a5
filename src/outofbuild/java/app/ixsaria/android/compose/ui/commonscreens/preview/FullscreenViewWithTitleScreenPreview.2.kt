/*
 * Previews FullscreenViewWithTitleScreen with every slot filled: a title, a message, an
 * illustration configuration and three buttons.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.ui.commonscreens.FullscreenViewWithTitleScreen
import app.ixsaria.android.compose.ui.commonscreens.IllustrationConfiguration

@ThemePreviews
@Composable
private fun FullscreenViewWithTitleScreenPreview() = IxsaRiaPreview {
    // The illustration is built by applying IllustrationConfiguration.default to an entry from
    // Illustrations. The primary, secondary and tertiary buttons each get a label resource and an
    // empty onClick, so the preview shows only layout and labels, not navigation.
    FullscreenViewWithTitleScreen(
        titleRes = R.string.pairing_locationprompt_title,
        messageRes = R.string.pairing_locationprompt_description,
        illustrationConfiguration = IllustrationConfiguration.default(Illustrations.ctkdIsSupportedIllustration),
        primaryButtonConfiguration = ButtonConfiguration(labelRes = R.string.pairing_locationprompt_button_primary, onClick = {}),
        secondaryButtonConfiguration = ButtonConfiguration(labelRes = R.string.common_action_skip, onClick = {}),
        tertiaryButtonConfiguration = ButtonConfiguration(labelRes = R.string.common_action_learn_more, onClick = {})
    )
}
