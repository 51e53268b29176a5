package com.galvemex.logandevicesupport.features.model.programService

/**
 * Whether presets apply to any program or to one program, as in [EqualizerPresets].
 */
enum class PresetCategory {
    Default,
    Program
}
