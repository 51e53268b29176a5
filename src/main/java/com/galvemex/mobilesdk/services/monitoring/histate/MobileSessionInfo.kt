/*
 * Wraps the library session info for SDK callers, exposing its static toggle sequence as
 * ProgramInstanceKey values. It serializes through MobileSessionInfoSerializer.
 */
package com.galvemex.mobilesdk.services.monitoring.histate

import kotlinx.serialization.Serializable
import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.MobileSessionInfo as LdsMobileSessionInfo

/**
 * Information of the monitored session.
 */
@Serializable(with = MobileSessionInfoSerializer::class)
public data class MobileSessionInfo internal constructor(
    internal val mobileSessionInfo: LdsMobileSessionInfo
) {

    /**
     * Each element is wrapped once at construction, and the list keeps the wrapped list's order.
     */
    public val staticToggleSequence: List<ProgramInstanceKey> =
        mobileSessionInfo.staticToggleSequence.map(::ProgramInstanceKey)
}
