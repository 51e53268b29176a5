/*
 * One program list row: the base program and its name are nullable, and clickability is stored per
 * row.
 */
package app.ixsaria.android.ui.devices.programlist

import app.ixsaria.domain.models.HiProgram

internal data class ProgramListItem(
    val id: Int,
    val isOnToggle: Boolean,
    val hiProgram: HiProgram,
    val hiProgramName: String,
    val baseHiProgram: HiProgram?,
    val baseHiProgramName: String?,
    val canClickOnProgram: Boolean,
)
