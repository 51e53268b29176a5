/*
 * Pairs a ProgramInstanceKey with a Double strength; as a data class, it compares by value.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto

import kotlinx.serialization.Serializable

@Serializable
public data class DirectionalityConfiguration(
    val programInstanceKey: ProgramInstanceKey,
    val strength: Double,
)
