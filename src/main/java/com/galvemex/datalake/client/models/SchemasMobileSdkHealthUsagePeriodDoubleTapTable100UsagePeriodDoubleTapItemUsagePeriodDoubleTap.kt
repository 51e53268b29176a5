/*
 * Holds an Int count and a Long AccumulatedLatency; both keys must be present for decoding to
 * succeed.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodDoubleTapTable100UsagePeriodDoubleTapItemUsagePeriodDoubleTap(
    @SerialName("Count") val count: Int,
    @SerialName("AccumulatedLatency") val accumulatedLatency: Long,
)
