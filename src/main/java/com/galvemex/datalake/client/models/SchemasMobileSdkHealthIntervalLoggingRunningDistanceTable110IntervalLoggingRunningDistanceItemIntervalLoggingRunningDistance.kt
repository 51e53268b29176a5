/*
 * Wraps the single integer value read from the JSON key "Distance", nested inside each
 * interval-logging record.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110IntervalLoggingRunningDistanceItemIntervalLoggingRunningDistance(
    @SerialName("Distance")
    val distance: Int,
)
