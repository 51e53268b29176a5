/*
 * Carries logging-reset counters, mapping each PascalCase serialized key onto a camelCase
 * property.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The reset time stays a raw String with no date parsing, and every key must be present to decode.
 */
@Serializable
data class LdsDataLoggingUser(
    @SerialName("LastLoggingResetTime")
    val lastLoggingResetTime: String,
    @SerialName("SecondsOfOperationSinceLastLoggingReset")
    val secondsOfOperationSinceLastLoggingReset: Long,
    @SerialName("BootCountSinceLastLoggingReset")
    val bootCountSinceLastLoggingReset: Int
)
