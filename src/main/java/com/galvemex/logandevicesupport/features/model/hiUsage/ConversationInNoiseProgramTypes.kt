package com.galvemex.logandevicesupport.features.model.hiUsage

import com.galvemex.logandevicesupport.features.model.programService.ProgramType

/** Hearing instrument [ProgramType] values belonging to the “conversation in noise” category. */
internal object ConversationInNoiseProgramTypes {

    /**
     * List of [ProgramType] that belong to the “conversation in noise” category.
     */
    val programTypes = listOf(
        ProgramType.ConvInLargeGroup,
        ProgramType.ConvInNoise,
        ProgramType.AutoStereoZoom,
        ProgramType.DnnNoiseReduction,
    )
}
