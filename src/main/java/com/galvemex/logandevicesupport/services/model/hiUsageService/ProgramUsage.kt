/*
 * Records, for one program type, whether it is supported and a percentage, as one serializable
 * value.
 */
package com.galvemex.logandevicesupport.services.model.hiUsageService

import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import kotlinx.serialization.Serializable

@Serializable
public data class ProgramUsage(val isSupported: Boolean, val programType: ProgramType, val percentage: Double) {
    /**
     * Builds ProgramUsage{isSupported=…,programType=…,percentage=…} with no spaces between the
     * fields.
     */
    override fun toString(): String =
        "ProgramUsage{isSupported=" + isSupported + ",programType=" + programType + ",percentage=" + percentage + "}"
}
