/*
 * Models one interval-logging running-distance record for kotlinx.serialization, pairing boot
 * cycle and sequence identifiers with a nested distance object.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are capitalized as given by SerialName, and all three fields are required because none
 * has a default.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110IntervalLoggingRunningDistanceItem(
    @SerialName("BootCycleId")
    val bootCycleId: Long,
    @SerialName("IntervalLoggingSequenceNumber")
    val intervalLoggingSequenceNumber: Int,
    @SerialName("IntervalLoggingRunningDistance")
    val intervalLoggingRunningDistance: SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110IntervalLoggingRunningDistanceItemIntervalLoggingRunningDistance,
)
