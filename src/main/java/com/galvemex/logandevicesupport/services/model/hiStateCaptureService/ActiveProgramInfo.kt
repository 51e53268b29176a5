/*
 * Serializable record of the active program: its instance key, an isAutomat flag, and dynamic
 * toggle sequence keys.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.Serializable

@Serializable
data class ActiveProgramInfo(
    val instanceKey: LdsProgramInstanceKey,
    val isAutomat: Boolean,
    val dynamicToggleSequences: List<LdsProgramInstanceKey>,
)
