package com.galvemex.mobilesdk.services.asyncremotesupport

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Data that identifies a single program instance.
 *
 * @property programType Program type
 * @property instanceNumber Instance number
 */
@Serializable
public data class ProgramInstanceKey(
    val programType: Int,
    @SerialName("instanceNr")
    val instanceNumber: Short
)
