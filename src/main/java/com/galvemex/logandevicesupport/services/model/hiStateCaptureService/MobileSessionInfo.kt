/*
 * Serializable session data carrying an ordered list of LdsProgramInstanceKey entries.
 */
package com.galvemex.logandevicesupport.services.model.hiStateCaptureService

import kotlinx.serialization.Serializable

@Serializable
data class MobileSessionInfo(
    val staticToggleSequence: List<LdsProgramInstanceKey>
)
