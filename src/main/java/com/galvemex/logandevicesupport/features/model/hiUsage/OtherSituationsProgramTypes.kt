package com.galvemex.logandevicesupport.features.model.hiUsage

import com.galvemex.logandevicesupport.features.model.programService.ProgramType

/** Hearing instrument [ProgramType] values belonging to the “other situations” category. */
internal object OtherSituationsProgramTypes {

    /**
     * List of [ProgramType] that belong to the “situations except conversation” category.
     */
    val programTypes = listOf(
        ProgramType.NoiseNoSpeech,
        ProgramType.Music,
        ProgramType.Quiet,
    )
}
