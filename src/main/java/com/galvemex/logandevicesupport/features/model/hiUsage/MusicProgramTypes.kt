package com.galvemex.logandevicesupport.features.model.hiUsage

import com.galvemex.logandevicesupport.features.model.programService.ProgramType

/** Hearing instrument [ProgramType] values belonging to the “music” category. */
internal object MusicProgramTypes {

    /**
     * List of [ProgramType] that belong to the “music” category.
     */
    val programTypes = listOf(
        ProgramType.Music,
    )
}
