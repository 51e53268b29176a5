/*
 * Serializable record of a start time string, a seconds-of-usage count and a boot count, whose
 * keys are renamed to capitalised names such as "BootCount".
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsUsageLoggingBaseline(@SerialName("StartTime") val startTime: String,
                                   @SerialName("SecondsOfUsage") val secondsOfUsage: Long,
                                   @SerialName("BootCount") val bootCount: Int)
