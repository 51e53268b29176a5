package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Seconds of operation per progressive level.
 */
@Serializable
data class LdsUsageLoggingProgressiveLevelUsage(
    @SerialName("TotalSecondsOfOperation")
    val totalSecondsOfOperation: Array<Long>
)
