/*
 * Serializes GhostProgramInfo by delegating to WrapperSerializer, given the domain serializer, the
 * wrapping constructor, an accessor for the wrapped record and a fixed serial name.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.GhostProgramInfo as DomainModel

import kotlinx.serialization.KSerializer

internal class GhostProgramInfoSerializer : KSerializer<GhostProgramInfo> by WrapperSerializer<GhostProgramInfo, DomainModel>(
    DomainModel.serializer(),
    ::GhostProgramInfo,
    { it.ghostProgramInfo },
    "com.galvemex.mobilesdk.services.monitoring.histate.GhostProgramInfo"
)
