/*
 * Declares the two actions that show and close the adjust program information.
 */
package app.ixsaria.android.compose.ui.adjustprogram

sealed interface AdjustProgramInformationActions : AdjustProgramActions {

    data object ShowInformation : AdjustProgramInformationActions

    data object CloseInformation : AdjustProgramInformationActions
}
