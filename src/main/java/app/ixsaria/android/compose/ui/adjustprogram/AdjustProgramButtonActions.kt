/*
 * Three stateless button actions for the adjust-program screen, each a singleton data object.
 */
package app.ixsaria.android.compose.ui.adjustprogram

sealed interface AdjustProgramButtonActions : AdjustProgramActions {
    data object Save : AdjustProgramButtonActions
    data object Update : AdjustProgramButtonActions
    data object Close : AdjustProgramButtonActions
}
