/*
 * Wraps the domain ghost program record in a public data class that exposes only its program type,
 * in the SDK's fitted form.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.GhostProgramInfo as DomainModel
import com.galvemex.mobilesdk.common.internal.lds.extensions.toFittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType

import kotlinx.serialization.Serializable

/**
 * programType is derived at construction by converting the domain type's integer value through
 * ProgramType.fromInt and then toFittedProgramType.
 */
@Serializable(with = GhostProgramInfoSerializer::class)
data class GhostProgramInfo internal constructor(internal val ghostProgramInfo: DomainModel) {
    /**
     * The type of the program for the ghost setting.
     */
    val programType: FittedProgramType = ghostProgramInfo.programType.intValue.let { ProgramType.fromInt(it).toFittedProgramType() }
}
