/*
 * Defines shared sample program data and a themed preview entry point for the program list screen.
 */
package app.ixsaria.android.compose.ui.devices.programlist.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.ui.devices.programlist.ProgramListItem
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType.Fitted

/**
 * This is the base program that the preview blocks copy, a non-customized AUTO program with no
 * secondary.
 */
internal val hiProgram = HiProgram(
    id = 1,
    baseHiProgramName = "My Program",
    programType = Fitted.AUTO,
    secondaryId = null,
    secondaryName = null,
    isCustomized = false,
)

/**
 * This is the base list item, used unchanged in the first preview block and copied for every other
 * entry.
 */
internal val programListItem = ProgramListItem(
    assistanceScore = 1,
    isAddProgramButton = true,
    hiProgram = hiProgram,
    name = "Auto",
    secondaryProgram = null,
    secondaryName = null,
    isEditingProgramName = false,
)

@MultiplePreview
@Composable
private fun ProgramListScreenPreview() {
    // Renders the shared preview content inside the smoked surface theme.
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
        `ComposableSingletons$ProgramListScreenPreviewKt`.lambda_1,
    )
}
