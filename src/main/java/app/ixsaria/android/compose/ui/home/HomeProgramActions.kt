/*
 * Program actions for the home screen; only Change carries data, the chosen HiProgram, and each is
 * also a HomeScreenActions.
 */
package app.ixsaria.android.compose.ui.home

import app.ixsaria.domain.models.HiProgram

sealed interface HomeProgramActions : HomeScreenActions {
    data object ShowPrograms : HomeProgramActions
    data class Change(val program: HiProgram) : HomeProgramActions
    data object ShowAdjust : HomeProgramActions
    data object DismissPrograms : HomeProgramActions
    data object JoinAuracast : HomeProgramActions
}
