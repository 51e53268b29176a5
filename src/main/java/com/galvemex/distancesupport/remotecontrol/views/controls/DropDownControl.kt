/*
 * Contract for a program selector: set the list, select a position, observe choices.
 */
package com.galvemex.distancesupport.remotecontrol.views.controls

interface DropDownControl {
    fun setPrograms(programs: List<Program>)
    fun notifyChanges()
    fun setSelectedProgram(position: Int)
    fun setProgramSelectListener(listener: (Int) -> Unit)
}
