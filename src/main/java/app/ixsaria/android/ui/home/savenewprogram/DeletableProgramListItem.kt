/*
 * Holds one row of the deletable program list, together with its click callback.
 */
package app.ixsaria.android.ui.home.savenewprogram

data class DeletableProgramListItem(
    val hiProgramName: String,
    val baseHiProgramName: String?,
    val isActiveProgram: Boolean,
    val isSelected: Boolean = false,
    val onClick: () -> Unit,
) {
    /**
     * Computed once from baseHiProgramName when the object is constructed.
     */
    val isBasedOnOtherProgram: Boolean = baseHiProgramName != null
}
