/*
 * Pairs the usage-period sequence number with a nested object holding the double-tap count and
 * accumulated latency; both keys are required.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodDoubleTapTable100UsagePeriodDoubleTapItem(
    @SerialName("UsagePeriodSequenceNumber") val usagePeriodSequenceNumber: Int,
    @SerialName("UsagePeriodDoubleTap") val usagePeriodDoubleTap: SchemasMobileSdkHealthUsagePeriodDoubleTapTable100UsagePeriodDoubleTapItemUsagePeriodDoubleTap,
)
