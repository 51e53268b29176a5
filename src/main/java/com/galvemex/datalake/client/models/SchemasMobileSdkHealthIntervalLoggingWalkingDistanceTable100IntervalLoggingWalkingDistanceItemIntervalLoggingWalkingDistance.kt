/*
 * Wraps one interval's walking distance as a single integer, serialized under the JSON key
 * Distance.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable100IntervalLoggingWalkingDistanceItemIntervalLoggingWalkingDistance(
    @SerialName("Distance")
    public val distance: Int,
)
