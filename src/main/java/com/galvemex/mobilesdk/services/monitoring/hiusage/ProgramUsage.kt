/*
 * Exposes one program's usage from the wrapped model: whether it is supported, its program type
 * mapped to the SDK type, and its percentage.
 */
package com.galvemex.mobilesdk.services.monitoring.hiusage

import com.galvemex.logandevicesupport.services.model.hiUsageService.ProgramUsage as LdsProgramUsage
import com.galvemex.mobilesdk.common.internal.lds.extensions.toFittedProgramType
import kotlinx.serialization.Serializable

@Serializable(with = ProgramUsageSerializer::class)
data class ProgramUsage internal constructor(internal val ldsProgramUsage: LdsProgramUsage) {
    val isSupported = ldsProgramUsage.isSupported

    /**
     * The type is mapped once, when the instance is created.
     */
    val programType = ldsProgramUsage.programType.toFittedProgramType()

    val percentage = ldsProgramUsage.percentage
}
