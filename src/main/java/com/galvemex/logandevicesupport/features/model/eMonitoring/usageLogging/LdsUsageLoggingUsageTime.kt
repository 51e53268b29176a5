/*
 * Carries one usage duration in seconds, serialized under the JSON key SecondsOfUsage.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsUsageLoggingUsageTime(
    @SerialName("SecondsOfUsage")
    val secondsOfUsage: Long
)
