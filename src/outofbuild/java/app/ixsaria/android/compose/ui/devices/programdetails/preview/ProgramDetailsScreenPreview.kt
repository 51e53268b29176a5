/*
 * Renders ProgramDetailsScreen in three preview states, each wrapped in AppTheme with the SMOKED
 * surface and given a list built by buildItems. All three pass the same Chooser named "My
 * program", whose score is read from program.assistanceScore. They also share the same Start
 * streaming and Make default actions, StaticIntentAction.NONE for every intent, and a null
 * deleteErrorItem. They differ only in the settings list, the edit actions and the delete entry,
 * so comparing two previews isolates one of those inputs. Nothing here keeps state, and each
 * preview builds its items again on every composition because none of them are remembered.
 */
package app.ixsaria.android.compose.ui.devices.programdetails.preview

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.ixsaria.android.compose.common.MultiplePreview
import app.ixsaria.android.compose.themes.AppTheme
import app.ixsaria.android.compose.themes.AppThemeSurfaceType

/**
 * Shows every section filled in: audibility settings, three edit actions and a delete entry at
 * step SHOW, with no delete error.
 */
@MultiplePreview
@Composable
private fun ProgramDetailsScreenPreview() {
    // AudibilityChoices.from gets the app locale string of the preview's Context, true, decibel
    // units, the value 0.4f and three steps given in this order: 0f mapped to 0 labelled min, 1f
    // mapped to 100 labelled max, and 0.5f mapped to 50 with no label. The value 0.4f lies between
    // the 0f and 0.5f steps rather than on one of them.
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
    ) {
        // onAction ignores every event, so tapping anything in the preview does nothing.
        ProgramDetailsScreen(
            items = buildItems(
                assistanceItem = ProgramDetailsAssistanceItems.Chooser(
                    name = "My program",
                    assistanceScore = program.assistanceScore,
                ),
                assistanceSettingsItems = listOf(
                    ProgramDetailsAssistanceSettingsItem.Title(
                        text = "START WITH",
                        isToggled = true,
                    ),
                    ProgramDetailsAssistanceSettingsItem.StartAudibility(
                        audibilityChoices = AudibilityChoices.from(
                            LocalContext.current.getContextAppLocale().toLocaleString(),
                            true,
                            AudibilityLevelUnit.DECIBEL,
                            0.4f,
                            listOf(
                                AudibilityStep(
                                    0f,
                                    0,
                                    "min",
                                ),
                                AudibilityStep(
                                    1f,
                                    100,
                                    "max",
                                ),
                                AudibilityStep(
                                    0.5f,
                                    50,
                                ),
                            ),
                        ),
                    ),
                ),
                startStreamingItem = ProgramDetailsActionItem.Ready(
                    title = "Start streaming",
                    intent = StaticIntentAction.NONE,
                ),
                makeDefaultAction = ProgramDetailsActionItem.Ready(
                    title = "Make default",
                    intent = StaticIntentAction.NONE,
                ),
                editModeActions = listOf(
                    ProgramDetailsActionItem.Ready(
                        title = "Switches",
                        intent = StaticIntentAction.NONE,
                    ),
                    ProgramDetailsActionItem.Ready(
                        title = "Levels",
                        intent = StaticIntentAction.NONE,
                    ),
                    ProgramDetailsActionItem.Ready(
                        title = "Features",
                        intent = StaticIntentAction.NONE,
                    ),
                ),
                deleteItem = ProgramDetailsDeleteItem(
                    type = ProgramDetailsItemDeleteType.REPLACE_WITH_BASE_PROGRAM,
                    intent = StaticIntentAction.NONE,
                    deleteStep = ProgramDetailsDeleteStep.SHOW,
                ),
                deleteErrorItem = null
            ),
            onAction = { },
        )
    }
}

/**
 * Shows the delete entry at step LOADING. Settings and edit actions are left empty so that only
 * the delete state differs from the main preview.
 */
@MultiplePreview
@Composable
private fun ProgramDetailsScreenDeletingPreview() {
    // Uses the same SMOKED surface as the main preview, so the theme does not vary between the two
    // and only the items differ.
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
    ) {
        // Compared with the main preview, the settings list and edit actions are empty and
        // deleteStep is LOADING instead of SHOW. The delete type is still
        // REPLACE_WITH_BASE_PROGRAM and deleteErrorItem stays null, so the loading delete entry is
        // passed without any error item beside it.
        ProgramDetailsScreen(
            items = buildItems(
                assistanceItem = ProgramDetailsAssistanceItems.Chooser(
                    name = "My program",
                    assistanceScore = program.assistanceScore,
                ),
                assistanceSettingsItems = emptyList(),
                startStreamingItem = ProgramDetailsActionItem.Ready(
                    title = "Start streaming",
                    intent = StaticIntentAction.NONE,
                ),
                makeDefaultAction = ProgramDetailsActionItem.Ready(
                    title = "Make default",
                    intent = StaticIntentAction.NONE,
                ),
                editModeActions = emptyList(),
                deleteItem = ProgramDetailsDeleteItem(
                    type = ProgramDetailsItemDeleteType.REPLACE_WITH_BASE_PROGRAM,
                    intent = StaticIntentAction.NONE,
                    deleteStep = ProgramDetailsDeleteStep.LOADING,
                ),
                deleteErrorItem = null
            ),
            onAction = { },
        )
    }
}

/**
 * deleteItem is null here, so this covers a program that offers no delete or replace-with-base
 * entry.
 */
@MultiplePreview
@Composable
private fun ProgramDetailsScreenWithoutBaseProgramPreview() {
    // Keeps the SMOKED surface shared by all three previews, so any visual difference comes from
    // the items alone.
    AppTheme(
        appThemeSurfaceType = AppThemeSurfaceType.SMOKED,
    ) {
        // Inputs match the deleting preview except that deleteItem is null instead of an entry at
        // step LOADING. With deleteErrorItem also null, buildItems receives neither a delete entry
        // nor a delete error, while the Chooser and the two actions stay the same as in the other
        // previews.
        ProgramDetailsScreen(
            items = buildItems(
                assistanceItem = ProgramDetailsAssistanceItems.Chooser(
                    name = "My program",
                    assistanceScore = program.assistanceScore,
                ),
                assistanceSettingsItems = emptyList(),
                startStreamingItem = ProgramDetailsActionItem.Ready(
                    title = "Start streaming",
                    intent = StaticIntentAction.NONE,
                ),
                makeDefaultAction = ProgramDetailsActionItem.Ready(
                    title = "Make default",
                    intent = StaticIntentAction.NONE,
                ),
                editModeActions = emptyList(),
                deleteItem = null,
                deleteErrorItem = null
            ),
            onAction = { },
        )
    }
}
