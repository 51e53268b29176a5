/*
 * Holds program details screen state, defaulting to undeletable, empty-named and without icon.
 */
package app.ixsaria.android.compose.ui.devices.programdetails

data class ProgramDetailsViewState(
    val isDeleteAllowed: Boolean = false,
    val hiProgramName: String = "",
    val baseProgramName: String? = null,
    val programIcon: Int? = null
)
