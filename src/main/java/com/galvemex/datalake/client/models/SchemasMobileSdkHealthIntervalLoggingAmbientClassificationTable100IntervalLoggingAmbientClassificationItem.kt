/*
 * Holds one kotlinx.serialization record that pairs an interval logging sequence number with its
 * ambient classification, read from and written to capitalized JSON keys.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails when either key is missing.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100IntervalLoggingAmbientClassificationItem(
    @SerialName("IntervalLoggingSequenceNumber")
    val intervalLoggingSequenceNumber: Int,
    @SerialName("IntervalLoggingAmbientClassification")
    val intervalLoggingAmbientClassification: SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100IntervalLoggingAmbientClassificationItemIntervalLoggingAmbientClassification,
)
