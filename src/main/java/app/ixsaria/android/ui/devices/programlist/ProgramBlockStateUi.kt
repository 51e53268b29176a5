/*
 * Groups program list rows under an optional section title resource.
 */
package app.ixsaria.android.ui.devices.programlist

internal data class ProgramBlockStateUi(
    val titleResId: Int?,
    val programs: List<ProgramListItem>,
)
