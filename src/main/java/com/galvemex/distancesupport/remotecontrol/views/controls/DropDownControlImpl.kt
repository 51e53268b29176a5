/*
 * Adapts a DropDownView to DropDownControl by holding the adapter for the current program list.
 * setPrograms must come before notifyChanges.
 */
package com.galvemex.distancesupport.remotecontrol.views.controls

import com.galvemex.mobilesdk.sharedui.dropdown.DropDownView

class DropDownControlImpl(private val ddvPrograms: DropDownView) :
    DropDownControl {

    /**
     * This is unset until setPrograms runs, so an earlier notifyChanges call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: ProgramDropDownAdapter

    override fun notifyChanges() {
        adapter.notifyDataSetChanged()
    }

    /**
     * Each call builds a new adapter and replaces the old one on the view.
     */
    override fun setPrograms(programs: List<Program>) {
        adapter = ProgramDropDownAdapter(programs)
        ddvPrograms.setDropDownAdapter(adapter)
    }

    override fun setSelectedProgram(position: Int) {
        ddvPrograms.setSelectedItem(position)
    }

    override fun setProgramSelectListener(listener: (Int) -> Unit) {
        ddvPrograms.setOnItemSelected {
            listener(it)
        }
    }
}
