package com.galvemex.logandevicesupport.features.model.hiUsage

import com.galvemex.logandevicesupport.features.model.programService.ProgramType

/** Hearing instrument [ProgramType] values belonging to the “conversation in quiet” category. */
internal object ConversationInQuietProgramTypes {

    /**
     * List of [ProgramType] that belong to the “conversation in quiet” category.
     */
    val programTypes = listOf(
        ProgramType.Conv1On1,
        ProgramType.ConvInSmallGroup,
    )
}
