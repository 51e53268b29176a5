/*
 * Pairs an Int interval sequence number with a nested step-count object; neither has a default, so
 * JSON missing either key fails to decode.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStepCountTable100IntervalLoggingStepCountItem(
    @SerialName("IntervalLoggingSequenceNumber") val intervalLoggingSequenceNumber: Int,
    @SerialName("IntervalLoggingStepCount") val intervalLoggingStepCount: SchemasMobileSdkHealthIntervalLoggingStepCountTable100IntervalLoggingStepCountItemIntervalLoggingStepCount,
)
