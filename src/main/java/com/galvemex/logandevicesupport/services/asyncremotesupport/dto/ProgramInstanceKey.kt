/*
 * Names one program instance by type and instance number.
 */
package com.galvemex.logandevicesupport.services.asyncremotesupport.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProgramInstanceKey(
    val programType: Int,
    @SerialName("instanceNr")
    val instanceNumber: Short
)
