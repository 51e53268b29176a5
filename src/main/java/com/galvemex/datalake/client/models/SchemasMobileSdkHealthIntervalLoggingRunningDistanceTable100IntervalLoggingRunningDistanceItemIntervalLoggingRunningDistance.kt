/*
 * Wraps one required integer distance, serialized under the JSON key "Distance" with no default
 * value.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100IntervalLoggingRunningDistanceItemIntervalLoggingRunningDistance(
    @SerialName("Distance")
    val distance: Int
)
