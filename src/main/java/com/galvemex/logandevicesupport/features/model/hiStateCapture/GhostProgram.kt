/*
 * Wraps the single ProgramType picked for the ghost program.
 */
package com.galvemex.logandevicesupport.features.model.hiStateCapture

import com.galvemex.logandevicesupport.features.model.programService.ProgramType

data class GhostProgram(val programType: ProgramType)
