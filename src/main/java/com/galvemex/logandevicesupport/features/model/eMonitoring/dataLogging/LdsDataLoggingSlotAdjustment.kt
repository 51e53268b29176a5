/*
 * Serializable record of two integer keys and a Double adjustment total since the last logging
 * reset.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName fixes the PascalCase keys used when encoding and decoding, in place of the camelCase
 * property names.
 */
@Serializable
data class LdsDataLoggingSlotAdjustment(
    @SerialName("SituationForeignKey") val situationForeignKey: Int,
    @SerialName("ScenarioContextForeignKey") val scenarioContextForeignKey: Int,
    @SerialName("AdjustmentsSinceLastLoggingReset") val adjustmentsSinceLastLoggingReset: Double,
)
