/*
 * Renders EditProgramNameScreen for the Compose preview tooling in two states, each inside
 * AppTheme with the DEFAULT surface: a short name with no error, and a long name paired with
 * NAME_ALREADY_USED. All callbacks are empty lambdas, so typing or saving in the preview changes
 * nothing.
 */
package app.ixsaria.android.compose.ui.commonscreens.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.commonscreens.EditProgramNameError
import app.ixsaria.android.compose.ui.commonscreens.EditProgramNameScreen

@MultiplePreview
@Composable
fun EditProgramNameScreenPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        EditProgramNameScreen(
            currentName = "A program",
            errorState = null,
            onChange = {},
            onSaveNameClicked = {},
        )
    }
}

@MultiplePreview
@Composable
fun EditProgramNameScreenWithErrorPreview() {
    AppTheme(appThemeSurfaceType = AppThemeSurfaceType.DEFAULT) {
        // Pairs an overlong name with the error state so both appear in one rendering.
        EditProgramNameScreen(
            currentName = "A program name which is already used by another program",
            errorState = EditProgramNameError.NAME_ALREADY_USED,
            onChange = {},
            onSaveNameClicked = {},
        )
    }
}
