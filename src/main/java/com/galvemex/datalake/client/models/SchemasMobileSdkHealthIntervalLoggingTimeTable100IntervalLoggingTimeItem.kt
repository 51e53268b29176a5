/*
 * Holds one required Int, the interval sequence number, under the IntervalLoggingSequenceNumber
 * key.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingTimeTable100IntervalLoggingTimeItem(
    @SerialName("IntervalLoggingSequenceNumber") val intervalLoggingSequenceNumber: Int,
)
