/*
 * Builds sample program data and renders the program list screen with it for previews. One
 * composable lambda puts together three program blocks by copying the shared base item and base
 * program and changing the type and names for each entry. It then hands that list to
 * ProgramListScreen with empty callbacks.
 */
package app.ixsaria.android.compose.ui.devices.programlist.preview

import androidx.compose.runtime.Composable
import app.ixsaria.android.common.R
import app.ixsaria.android.compose.ui.devices.programlist.ProgramListScreen
import app.ixsaria.android.ui.devices.programlist.ProgramBlockStateUi
import app.ixsaria.domain.models.HiProgramType
import app.ixsaria.domain.models.HiProgramType.Fitted

/**
 * Keeps the preview content as one object-level value, so the preview function passes the same
 * lambda instance to AppTheme every time.
 */
object `ComposableSingletons$ProgramListScreenPreviewKt` {
    /**
     * The blocks come in this order: an untitled block with the base item unchanged, a block
     * titled with the HCP programs string that holds two fitted programs, and a block titled with
     * the custom programs string that holds two custom programs, each paired with a fitted
     * secondary program and its display name. The callbacks do nothing, so taps in the preview
     * have no effect.
     */
    internal val lambda_1: @Composable () -> Unit = {
        val list = listOf(
            ProgramBlockStateUi(
                titleResId = null,
                items = listOf(
                    programListItem,
                )
            ),
            ProgramBlockStateUi(
                titleResId = R.string.programlist_section_hcpprograms,
                items = listOf(
                    programListItem.copy(
                        program = hiProgram.copy(
                            type = Fitted.MUSIC,
                        ),
                        name = "Music",
                    ),
                    programListItem.copy(
                        program = hiProgram.copy(
                            type = Fitted.LOUD_RESTAURANT,
                        ),
                        name = "Loud Restaurant",
                    )
                )
            ),
            ProgramBlockStateUi(
                titleResId = R.string.programlist_section_customprograms,
                items = listOf(
                    programListItem.copy(
                        program = hiProgram.copy(
                            type = HiProgramType.Custom(name = "Gym"),
                        ),
                        name = "Gym",
                        secondaryProgram = hiProgram.copy(
                            type = Fitted.DYNAMIC_CAR,
                        ),
                        secondaryName = "Dynamic Car",
                    ),
                    programListItem.copy(
                        program = hiProgram.copy(
                            type = HiProgramType.Custom(name = "Library"),
                        ),
                        name = "Library",
                        secondaryProgram = hiProgram.copy(
                            type = Fitted.QUIET,
                        ),
                        secondaryName = "Quiet",
                    )
                ),
            )
        )

        ProgramListScreen(
            uiItems = list,
            onAction = { },
            onAddNewProgramClick = { },
            onProgramClicked = { },
        )
    }
}
