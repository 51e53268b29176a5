/*
 * Serializable record of two integer keys and a Double correction total since the last logging
 * reset.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same two key fields and serialized names as the adjustment record; only the Double's serialized
 * key differs.
 */
@Serializable
data class LdsDataLoggingSlotCorrection(
    @SerialName("SituationForeignKey") val situationForeignKey: Int,
    @SerialName("ScenarioContextForeignKey") val scenarioContextForeignKey: Int,
    @SerialName("CorrectionSinceLastLoggingReset") val correctionSinceLastLoggingReset: Double,
)
