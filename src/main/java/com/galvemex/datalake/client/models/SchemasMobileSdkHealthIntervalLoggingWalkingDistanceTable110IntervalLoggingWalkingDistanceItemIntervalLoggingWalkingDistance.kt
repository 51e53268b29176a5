/*
 * Wraps the single integer "Distance" value that each interval-logging walking-distance item nests
 * in its JSON.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110IntervalLoggingWalkingDistanceItemIntervalLoggingWalkingDistance(
    @SerialName("Distance")
    val distance: Int,
)
