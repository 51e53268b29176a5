package com.galvemex.logandevicesupport.features.model.hiUsage

import com.galvemex.logandevicesupport.features.model.programService.ProgramType

/** Hearing instrument [ProgramType] values belonging to the “conversation” category. */
internal object ConversationProgramTypes {

    /**
     * List of [ProgramType] that belong to the “conversation” category.
     */
    val programTypes = listOf(
        ProgramType.Conv1On1,
        ProgramType.ConvInSmallGroup,
        ProgramType.ConvInLargeGroup,
        ProgramType.ConvInNoise,
        ProgramType.AutoStereoZoom,
        ProgramType.DnnNoiseReduction,
    )
}
