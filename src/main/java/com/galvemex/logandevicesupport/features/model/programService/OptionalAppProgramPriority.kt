/*
 * Maps optional app program types to fixed priorities, where lower values mean higher priority,
 * and gives every unlisted type one shared lowest priority.
 */
package com.galvemex.logandevicesupport.features.model.programService

class OptionalAppProgramPriority {
  companion object {
    private val programTypePriority = mapOf<ProgramType, Byte>(
        ProgramType.DnnNoiseReductionV2 to 0,
        ProgramType.DnnNoiseReductionNoSpeechV2 to 1,
        ProgramType.ConvInLoudNoiseV2 to 2,
        ProgramType.LoudRestaurant to 3,
        ProgramType.AcousticTelevision to 4,
        ProgramType.DynamicCarV2 to 5,
        ProgramType.Transportation to 6,
        ProgramType.Outdoors to 7,
        ProgramType.MusicV2 to 8,
        ProgramType.QuietRestaurant to 9,
    )
    /**
     * The map size, 10 here, is one past the largest listed value, so unknown types rank after all
     * listed ones.
     */
    private val unknownProgramTypePriority: Byte = programTypePriority.size.toByte()

    fun getPriority(programType: ProgramType): Byte = programTypePriority[programType] ?: unknownProgramTypePriority
  }
}
