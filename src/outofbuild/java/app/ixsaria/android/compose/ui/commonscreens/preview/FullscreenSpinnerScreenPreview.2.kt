/*
 * Previews FullscreenSpinnerScreen three times with less input each time: a message plus a cancel
 * button, then only the message, then no arguments at all. The later two fall back on the screen's
 * own default parameters. They show what it renders when callers leave out the button or the
 * message.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.common.views.ButtonConfiguration
import app.ixsaria.android.compose.ui.commonscreens.FullscreenSpinnerScreen

@ThemePreviews
@Composable
private fun FullscreenSpinnerScreenPreview() = IxsaRiaPreview {
    FullscreenSpinnerScreen(
        messageRes = R.string.remotesupport_welcome_progress_description,
        cancelButtonConfiguration = ButtonConfiguration(labelRes = R.string.remotesupport_terminate_button_title, onClick = {})
    )
}

@ThemePreviews
@Composable
private fun FullscreenSpinnerScreenWithoutButtonPreview() = IxsaRiaPreview {
    FullscreenSpinnerScreen(messageRes = R.string.remotesupport_welcome_progress_description)
}

@ThemePreviews
@Composable
private fun FullscreenSpinnerScreenDefaultPreview() = IxsaRiaPreview {
    FullscreenSpinnerScreen()
}
