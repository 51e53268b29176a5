/*
 * Holds the nested double-tap totals, read from the JSON keys Count and AccumulatedLatency, both
 * required when decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodDoubleTapTable110UsagePeriodDoubleTapItemUsagePeriodDoubleTap(
    @SerialName(value = "Count") val count: Int,
    @SerialName(value = "AccumulatedLatency") val accumulatedLatency: Long,
)
