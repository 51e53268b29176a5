/*
 * Adds a Long BootCycleId beside the Int interval sequence number; both keys are required when
 * decoding, since neither has a default.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable110IntervalLoggingStreamingTimeItem(
    @SerialName("BootCycleId") val bootCycleId: Long,
    @SerialName("IntervalLoggingSequenceNumber") val intervalLoggingSequenceNumber: Int,
)
