/*
 * Holds one running-distance log entry: a sequence number and a nested distance object, stored
 * under capitalized JSON keys.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either key is missing.
 */
@Serializable
public data class SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100IntervalLoggingRunningDistanceItem(
    @SerialName("IntervalLoggingSequenceNumber")
    val intervalLoggingSequenceNumber: Int,
    @SerialName("IntervalLoggingRunningDistance")
    val intervalLoggingRunningDistance: SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100IntervalLoggingRunningDistanceItemIntervalLoggingRunningDistance
)
