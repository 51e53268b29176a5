/*
 * Serializable strength setting for shock control, aimed at the program instance its key
 * identifies.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto

import kotlinx.serialization.Serializable

@Serializable
data class ShockControlConfiguration(
    val programInstanceKey: ProgramInstanceKey,
    val strength: Double
)
