/*
 * Holds one interval entry, an integer sequence number paired with a nested walking-distance
 * object, as a kotlinx.serialization data class.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails when either capitalized JSON key is missing.
 */
@Serializable
public data class SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100IntervalLoggingWalkingDistanceItem(
    @SerialName("IntervalLoggingSequenceNumber")
    public val intervalLoggingSequenceNumber: Int,
    @SerialName("IntervalLoggingWalkingDistance")
    public val intervalLoggingWalkingDistance: SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100IntervalLoggingWalkingDistanceItemIntervalLoggingWalkingDistance,
)
