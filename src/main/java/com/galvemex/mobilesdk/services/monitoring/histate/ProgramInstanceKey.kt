/*
 * Wraps a library program instance key and turns its fields into SDK types as soon as the object
 * is built. The program type is always converted. The media sense OS type and the roger type are
 * converted only when present, and they stay null otherwise.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsProgramInstanceKey
import com.galvemex.mobilesdk.common.internal.lds.extensions.toFittedProgramType
import com.galvemex.mobilesdk.common.internal.lds.extensions.toStreamingSourceType
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceType
import kotlinx.serialization.Serializable

/**
 * Equality and hashing come only from the wrapped key, because it is the sole constructor
 * property.
 */
@Serializable(with = LdsProgramInstanceKeySerializer::class)
public data class ProgramInstanceKey internal constructor(
    internal val ldsProgramInstanceKey: LdsProgramInstanceKey
) {

    /**
     * This is converted by the toFittedProgramType extension, so any change to that mapping
     * changes this value.
     */
    public val programType: FittedProgramType = ldsProgramInstanceKey.programType.toFittedProgramType()

    /**
     * A null library value stays null. Otherwise the constant is mapped by name.
     */
    public val mediaSenseOsType: MediaSenseOsType? =
        ldsProgramInstanceKey.mediaSenseOsType?.toSdkMediaSenseOsType()

    /**
     * A null library value stays null. Otherwise it is converted with toStreamingSourceType.
     */
    public val rogerType: StreamingSourceType? = ldsProgramInstanceKey.rogerType?.toStreamingSourceType()

    /**
     * This is passed through unchanged.
     */
    public val instanceNumber: Short = ldsProgramInstanceKey.instanceNumber
}
