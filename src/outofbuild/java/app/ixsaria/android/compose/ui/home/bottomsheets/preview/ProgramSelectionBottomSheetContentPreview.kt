/*
 * Renders ProgramSelectionBottomSheetContent inside AppTheme with the DEFAULT surface type, using
 * one sample UiProgramState in two previews. That state lists two modifiable programs, with ids 1
 * and 2, and marks id 2 as active. The two previews differ only in the ButtonState they pass: one
 * is visible and enabled, the other is hidden.
 */
package app.ixsaria.android.compose.ui.home.bottomsheets.preview

import androidx.compose.runtime.Composable

import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.model.ButtonState
import app.ixsaria.android.compose.model.UiProgramState
import app.ixsaria.android.compose.themes.AppThemeSurfaceType
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.ui.home.bottomsheets.ProgramSelectionBottomSheetContent
import app.ixsaria.domain.models.HiProgram
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.models.HiStreamingSourceType

/**
 * Covers the case where the button is shown and can be pressed.
 */
@MultiplePreview
@Composable
fun ProgramSelectionBottomSheetContentPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        // programType and activeProgramName repeat the field values and name of the id 2 entry in
        // allPrograms, so the active program is one of the listed ones. If you edit the active
        // program, change that map entry too.
        val program =
            UiProgramState(
                modifiable = true,
                programType =
                HiProgram(
                    id = 2,
                    defaultName = "Some other custom name",
                    tag = HiProgramType.Factory.RESTAURANT,
                    audioStreamConfig = HiStreamingSourceType.NONE,
                    sysFittedTag = HiProgramType.Fitted.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
                ),
                activeProgramName = "Some other custom name",
                allPrograms =
                mapOf(
                    HiProgram(
                        id = 1,
                        defaultName = "Some custom name",
                        tag = HiProgramType.Factory.RESTAURANT,
                        audioStreamConfig = HiStreamingSourceType.NONE,
                        sysFittedTag = HiProgramType.Fitted.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
                    ) to "Some custom name",
                    HiProgram(
                        id = 2,
                        defaultName = "Some other custom name",
                        tag = HiProgramType.Factory.RESTAURANT,
                        audioStreamConfig = HiStreamingSourceType.NONE,
                        sysFittedTag = HiProgramType.Fitted.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
                    ) to "Some other custom name"
                )
            )
        // Visible with isButtonEnabled = true is the enabled variant. Compare the Hidden state in
        // the second preview.
        val state = ButtonState.Visible(isButtonEnabled = true)
        // The trailing lambda is empty, so any callback the content fires does nothing in the
        // preview. The true argument is the same in both previews.
        ProgramSelectionBottomSheetContent(program, true, state) {}
    }
}

/**
 * Covers the case where no button is shown. The program data is the same as in the first preview.
 */
@MultiplePreview
@Composable
fun ProgramSelectionBottomSheetContentNoAjustButtonPreview() {
    AppTheme(AppThemeSurfaceType.DEFAULT) {
        // This is a copy of the first preview's state. Keep both copies in step so that the two
        // previews differ only in the button state.
        val program =
            UiProgramState(
                modifiable = true,
                programType =
                HiProgram(
                    id = 2,
                    defaultName = "Some other custom name",
                    tag = HiProgramType.Factory.RESTAURANT,
                    audioStreamConfig = HiStreamingSourceType.NONE,
                    sysFittedTag = HiProgramType.Fitted.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
                ),
                activeProgramName = "Some other custom name",
                allPrograms =
                mapOf(
                    HiProgram(
                        id = 1,
                        defaultName = "Some custom name",
                        tag = HiProgramType.Factory.RESTAURANT,
                        audioStreamConfig = HiStreamingSourceType.NONE,
                        sysFittedTag = HiProgramType.Fitted.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
                    ) to "Some custom name",
                    HiProgram(
                        id = 2,
                        defaultName = "Some other custom name",
                        tag = HiProgramType.Factory.RESTAURANT,
                        audioStreamConfig = HiStreamingSourceType.NONE,
                        sysFittedTag = HiProgramType.Fitted.PUBLIC_BUILDINGS_T_COIL_MIC_AMBIENT_BALANCE
                    ) to "Some other custom name"
                )
            )
        // Hidden takes no enabled flag, unlike Visible.
        val state = ButtonState.Hidden
        ProgramSelectionBottomSheetContent(program, true, state) {}
    }
}
