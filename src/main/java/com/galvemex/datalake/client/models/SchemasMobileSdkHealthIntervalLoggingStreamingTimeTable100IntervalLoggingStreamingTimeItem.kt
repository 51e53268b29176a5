/*
 * Carries only the IntervalLoggingSequenceNumber Int, which has no default, so decoding fails when
 * that key is absent.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable100IntervalLoggingStreamingTimeItem(
    @SerialName("IntervalLoggingSequenceNumber") val intervalLoggingSequenceNumber: Int,
)
