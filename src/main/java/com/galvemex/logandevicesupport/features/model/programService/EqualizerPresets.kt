package com.galvemex.logandevicesupport.features.model.programService

/**
 * All available equalizer presets based on hearing aid.
 *
 * @param defaultPresets All presets that are available for any program.
 * @param programPresets Mapping of all presets, per program.
 * Some programs don't support all default presets and thus need to be mapped individually.
 */
data class EqualizerPresets(val defaultPresets: List<Preset>, val programPresets: Map<ProgramType, List<Preset>>)
