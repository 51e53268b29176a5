/*
 * Holds a strength value for one program instance, serializable through kotlinx.serialization.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto

import kotlinx.serialization.Serializable

@Serializable
public data class ComfortConfiguration(
    val programInstanceKey: ProgramInstanceKey,
    val strength: Double,
)
