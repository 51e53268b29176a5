/*
 * Wraps the device-support layer's active program info as a public SDK type and converts its
 * fields into SDK types at construction. Serialization goes through ActiveProgramInfoSerializer,
 * which works on the wrapped value.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.ActiveProgramInfo as LdsActiveProgramInfo
import kotlinx.serialization.Serializable

@Serializable(with = ActiveProgramInfoSerializer::class)
public data class ActiveProgramInfo internal constructor(
    internal val activeProgramInfo: LdsActiveProgramInfo,
) {
    public val instanceKey: ProgramInstanceKey = ProgramInstanceKey(activeProgramInfo.instanceKey)
    public val isAutomat: Boolean = activeProgramInfo.isAutomat
    /**
     * Keeps the order of the wrapped list.
     */
    public val dynamicToggleSequences: List<ProgramInstanceKey> =
        activeProgramInfo.dynamicToggleSequences.map { ProgramInstanceKey(it) }
}
