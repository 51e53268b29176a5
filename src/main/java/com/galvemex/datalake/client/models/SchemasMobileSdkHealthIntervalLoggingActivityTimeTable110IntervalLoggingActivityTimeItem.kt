/*
 * Holds one interval-logging activity-time record for kotlinx.serialization, pairing a boot cycle
 * id and sequence number with a nested activity-time object under capitalized JSON keys.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three properties has a default, so decoding fails whenever any of these keys is
 * absent.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110IntervalLoggingActivityTimeItem(
    @SerialName("BootCycleId")
    val bootCycleId: Long,
    @SerialName("IntervalLoggingSequenceNumber")
    val intervalLoggingSequenceNumber: Int,
    @SerialName("IntervalLoggingActivityTime")
    val intervalLoggingActivityTime: SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110IntervalLoggingActivityTimeItemIntervalLoggingActivityTime
)
