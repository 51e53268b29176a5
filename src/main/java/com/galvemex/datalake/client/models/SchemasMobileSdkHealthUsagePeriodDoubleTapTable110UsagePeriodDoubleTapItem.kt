/*
 * One double-tap usage record, keyed by boot cycle and usage-period sequence number, for JSON
 * encoding and decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so decoding fails if any of the three keys is missing.
 */
@Serializable
data class SchemasMobileSdkHealthUsagePeriodDoubleTapTable110UsagePeriodDoubleTapItem(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "UsagePeriodSequenceNumber") val usagePeriodSequenceNumber: Int,
    @SerialName(value = "UsagePeriodDoubleTap") val usagePeriodDoubleTap: SchemasMobileSdkHealthUsagePeriodDoubleTapTable110UsagePeriodDoubleTapItemUsagePeriodDoubleTap,
)
