/*
 * Shows a full-screen confirmation that streaming is set up, with a title picked by a flag, a
 * fixed description and illustration, and two buttons. Each button simply calls one of the
 * caller's callbacks and holds no state.
 */
package app.ixsaria.android.compose.ui.pairing.bluetoothclassicpairing

import androidx.compose.runtime.Composable
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.resources.Illustrations
import app.ixsaria.android.compose.ui.commonscreens.FullscreenViewWithTitleScreen
import app.ixsaria.android.compose.ui.commonscreens.IllustrationConfiguration

@Composable
fun BluetoothClassicStreamingIsSetUpScreen(
    useSupportedTitle: Boolean,
    onContinueClicked: () -> Unit,
    onInformationClosed: () -> Unit
) {
    // true selects ctkd_supported_title; false selects the ctkd_supported_scif_enabled_title
    // variant.
    val supportedTitleRes = if (useSupportedTitle) {
        R.string.ctkd_supported_title
    } else {
        R.string.ctkd_supported_scif_enabled_title
    }
    // The primary Continue button calls onContinueClicked, and the secondary Learn more button
    // calls onInformationClosed.
    FullscreenViewWithTitleScreen(
        titleText = supportedTitleRes,
        descriptionText = R.string.ctkd_supported_description,
        illustrationConfiguration = IllustrationConfiguration.default(
            Illustrations.ctkdIsSupportedIllustration
        ),
        primaryButtonConfiguration = ButtonConfiguration(
            textResId = R.string.common_action_continue,
            onClick = onContinueClicked
        ),
        secondaryButtonConfiguration = ButtonConfiguration(
            textResId = R.string.common_action_learn_more,
            onClick = onInformationClosed
        )
    )
}
