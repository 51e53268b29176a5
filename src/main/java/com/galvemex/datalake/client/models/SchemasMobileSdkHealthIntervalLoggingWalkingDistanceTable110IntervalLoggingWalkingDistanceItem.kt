/*
 * Models one interval-logging walking-distance record: a boot cycle id and sequence number beside
 * a nested distance object, with SerialName mapping the PascalCase JSON keys.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails unless all three keys are present.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110IntervalLoggingWalkingDistanceItem(
    @SerialName("BootCycleId")
    val bootCycleId: Long,
    @SerialName("IntervalLoggingSequenceNumber")
    val intervalLoggingSequenceNumber: Int,
    @SerialName("IntervalLoggingWalkingDistance")
    val intervalLoggingWalkingDistance: SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110IntervalLoggingWalkingDistanceItemIntervalLoggingWalkingDistance,
)
