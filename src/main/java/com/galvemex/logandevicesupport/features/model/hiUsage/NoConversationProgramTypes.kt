package com.galvemex.logandevicesupport.features.model.hiUsage

import com.galvemex.logandevicesupport.features.model.programService.ProgramType

/** Hearing instrument [ProgramType] values belonging to the “no conversation” category. */
internal object NoConversationProgramTypes {

    /**
     * List of [ProgramType] that belong to the “no conversation” category.
     */
    val programTypes = listOf(
        ProgramType.Quiet,
        ProgramType.NoiseNoSpeech,
    )
}
