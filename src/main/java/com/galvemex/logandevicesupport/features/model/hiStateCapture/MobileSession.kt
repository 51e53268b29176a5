/*
 * Carries the static toggle sequence as a list of program instances, which defaults to an empty
 * list rather than null.
 */
package com.galvemex.logandevicesupport.features.model.hiStateCapture

import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance

data class MobileSession(
    val staticToggleSequence: List<ProgramInstance> = emptyList(),
)
