/*
 * Carries a ProgramInstanceKey and a Double strength; @Serializable lets kotlinx.serialization
 * encode both fields.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto

import kotlinx.serialization.Serializable

@Serializable
public data class FeedbackCancellerConfiguration(
    val programInstanceKey: ProgramInstanceKey,
    val strength: Double,
)
