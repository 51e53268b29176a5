/*
 * Wraps a single Long count of seconds of usage for kotlinx serialization.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The count is serialized under the key TotalSecondsOfUsage.
 */
@Serializable
data class LdsUsageLoggingTotalUsageTime(
    @SerialName("TotalSecondsOfUsage") val totalSecondsOfUsage: Long
)
