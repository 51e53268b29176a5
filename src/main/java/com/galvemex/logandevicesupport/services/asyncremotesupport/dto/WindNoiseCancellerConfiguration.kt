/*
 * Serializable strength setting for wind noise cancelling, aimed at the program instance its key
 * identifies.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto

import kotlinx.serialization.Serializable

@Serializable
data class WindNoiseCancellerConfiguration(
    val programInstanceKey: ProgramInstanceKey,
    val strength: Double
)
