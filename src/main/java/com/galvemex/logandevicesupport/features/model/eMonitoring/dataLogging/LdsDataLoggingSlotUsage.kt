/*
 * Carries one slot-usage record between JSON and Kotlin, pairing two foreign keys with a count of
 * operating seconds.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of the three keys is missing.
 */
@Serializable
data class LdsDataLoggingSlotUsage(
    @SerialName("SituationForeignKey")
    val situationForeignKey: Int,
    @SerialName("ScenarioContextForeignKey")
    val scenarioContextForeignKey: Int,
    @SerialName("SecondsOfOperationSinceLastLoggingReset")
    val secondsOfOperationSinceLastLoggingReset: Long
)
