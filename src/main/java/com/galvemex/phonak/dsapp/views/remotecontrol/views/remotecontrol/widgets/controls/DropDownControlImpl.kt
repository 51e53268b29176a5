/*
 * Adapts a PresetDropDownView to the DropDownControl interface. Program lists go into a
 * ProgramDropDownAdapter owned by this class, while the selected item, the selection listener and
 * tab visibility are passed straight to the view.
 */
package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.widgets.controls

import com.galvemex.phonak.dsapp.commonui.dropdown.PresetDropDownView
import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset

/**
 * Drop down control that shows the current program when closed and a list of
 * programs when opened.
 */
class DropDownControlImpl(
    private val ddvPrograms: PresetDropDownView
) : DropDownControl {

    /**
     * Starts with two empty lists until setPrograms fills them.
     */
    private val adapter = ProgramDropDownAdapter(emptyList(), emptyList())

    /**
     * Attached once at construction, so the view and this class share one adapter instance.
     */
    init {
        ddvPrograms.setDropDownAdapter(adapter)
    }

    override fun notifyChanges() = adapter.notifyDataSetChanged()

    override fun setPrograms(programsLeft: List<Preset>, programsRight: List<Preset>) =
        adapter.updateLists(programsLeft, programsRight)

    override fun setSelectedProgram(program: Preset) = ddvPrograms.setSelectedItem(program)

    override fun setProgramSelectListener(listener: (preset: Preset) -> Unit) {
        ddvPrograms.setOnItemSelected { preset ->
            listener.invoke(preset)
        }
    }

    override fun hideProgramListToggle() = ddvPrograms.hideTabView()

    override fun showProgramListToggle() = ddvPrograms.showTabView()
}
