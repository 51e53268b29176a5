package com.galvemex.phonak.dsapp.views.remotecontrol.views.remotecontrol.widgets.controls

import com.galvemex.phonak.dsapp.views.remotecontrol.viewmodels.commondtos.Preset

/**
 * An interface of DropDownControl functionality.
 */
interface DropDownControl {
    /**
     * Notify changes in programs list towards user interface.
     */
    fun notifyChanges()

    /**
     * Set programs list.
     *
     * @param programsLeft presets of the left hearing instrument.
     * @param programsRight presets of the right hearing instrument.
     */
    fun setPrograms(programsLeft: List<Preset>, programsRight: List<Preset>)

    /**
     * Set currently selected program.
     *
     * @param program to be set as selectedPreset.
     */
    fun setSelectedProgram(program: Preset)

    /**
     * Add listener to be informed about changes.
     *
     * @param listener to get a reference of selected preset.
     */
    fun setProgramSelectListener(listener: (preset: Preset) -> Unit)

    /**
     * Hide control.
     */
    fun hideProgramListToggle()

    /**
     * Show control.
     */
    fun showProgramListToggle()
}
