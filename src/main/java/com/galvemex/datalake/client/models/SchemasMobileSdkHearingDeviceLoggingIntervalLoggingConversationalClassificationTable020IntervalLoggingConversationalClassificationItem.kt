/*
 * Pairs a boot cycle id and an interval-logging sequence number with a nested conversational
 * classification value, which kotlinx.serialization maps to the capitalized field names.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three properties has a default value, so decoding throws if any of the three fields
 * is missing.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItem(
    @SerialName("BootCycleId")
    val bootCycleId: Long,
    @SerialName("IntervalLoggingSequenceNumber")
    val intervalLoggingSequenceNumber: Int,
    @SerialName("IntervalLoggingConversationalClassification")
    val intervalLoggingConversationalClassification: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItemIntervalLoggingConversationalClassification
)
