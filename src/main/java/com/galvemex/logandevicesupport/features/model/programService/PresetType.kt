/*
 * Preset tags' Type attributes must match one of these names exactly.
 */
package com.galvemex.logandevicesupport.features.model.programService

/**
 * The equalizer presets.
 */
enum class PresetType {
    Comfort,
    Country,
    Clarity,
    Classical,
    Flat,
    Folk,
    JazzBlue,
    RockPop
}
