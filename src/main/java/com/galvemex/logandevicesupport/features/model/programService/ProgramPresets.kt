/*
 * Pairs a preset category with its presets and renders both in a compact string form.
 */
package com.galvemex.logandevicesupport.features.model.programService

data class ProgramPresets(val category: PresetCategory, val presets: ArrayList<Preset>) {

        override fun toString(): String {
            return "ProgramPresets{category=$category,presets=$presets}"
        }

}
