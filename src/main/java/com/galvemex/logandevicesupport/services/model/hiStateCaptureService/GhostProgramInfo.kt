package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import kotlinx.serialization.Serializable

/**
 * Ghost Program information.
 *
 * @property programType The type of the ghost Program.
 */
@Serializable
data class GhostProgramInfo(val programType: ProgramType)
