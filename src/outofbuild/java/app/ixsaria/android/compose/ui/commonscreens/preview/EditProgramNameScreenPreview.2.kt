/*
 * Renders EditProgramNameScreen twice for design-time previews, each inside IxsaRiaPreview with a
 * fixed previous name of "Music" and empty callbacks, so pressing the buttons or the info icon
 * does nothing. The two functions pass identical arguments except for the warning resource, so the
 * screen can be compared with and without a warning message.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.ui.commonscreens.EditProgramNameScreen
import app.ixsaria.android.compose.ui.commonscreens.EditProgramNameScreenState

@ThemePreviews
@Composable
private fun EditProgramNameScreenPreview() = IxsaRiaPreview {
    // The primary button is enabled and warningRes is null, which serves as the baseline for the
    // warning variant below.
    EditProgramNameScreen(
        titleRes = R.string.renameprogram_screen_title,
        showInfoIcon = true,
        onInfoClicked = {},
        messageRes = R.string.renameprogram_screen_caption,
        state = EditProgramNameScreenState(isPrimaryButtonEnabled = true, isFreeOfWarnings = false, warningRes = null, primaryButtonClick = {}, renameProgram = {}),
        previousProgramName = "Music"
    )
}

@ThemePreviews
@Composable
private fun EditProgramNameScreenWithWarningPreview() = IxsaRiaPreview {
    EditProgramNameScreen(
        titleRes = R.string.renameprogram_screen_title,
        showInfoIcon = true,
        onInfoClicked = {},
        messageRes = R.string.renameprogram_screen_caption,
        state = EditProgramNameScreenState(
            isPrimaryButtonEnabled = true,
            isFreeOfWarnings = false,
            warningRes = R.string.renameprogram_editorwarning_namealreadyexists,
            primaryButtonClick = {},
            renameProgram = {}
        ),
        previousProgramName = "Music"
    )
}
