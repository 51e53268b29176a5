package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The situation and scenario context that a usage logging slot counts.
 */
@Serializable
data class LdsUsageLoggingSlotAllocation(
    @SerialName("SituationForeignKey")
    val situationForeignKey: Int,
    @SerialName("ScenarioContextForeignKey")
    val scenarioContextForeignKey: Int
)
