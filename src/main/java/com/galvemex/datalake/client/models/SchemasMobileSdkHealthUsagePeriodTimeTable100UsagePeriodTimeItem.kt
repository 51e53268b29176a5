/*
 * Carries the usage-period sequence number as a required Int, with nothing else in the object.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodTimeTable100UsagePeriodTimeItem(
    @SerialName("UsagePeriodSequenceNumber") val usagePeriodSequenceNumber: Int,
)
