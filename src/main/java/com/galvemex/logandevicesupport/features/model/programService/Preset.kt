package com.galvemex.logandevicesupport.features.model.programService

/**
 * An equalizer preset.
 *
 * @param type Type of the preset.
 * @param values Values that define the preset.
 * Each value defines a modifier for a specific part of an equalizer.
 */
data class Preset(val type: PresetType, val values: List<Byte>)
