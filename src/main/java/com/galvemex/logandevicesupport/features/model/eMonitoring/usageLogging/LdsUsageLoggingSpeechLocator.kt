/*
 * Carries five Long values, one per direction plus NoTarget, for kotlinx serialization.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsUsageLoggingSpeechLocator(
    @SerialName("Front") val front: Long,
    @SerialName("Left") val left: Long,
    @SerialName("Right") val right: Long,
    @SerialName("Back") val back: Long,
    @SerialName("NoTarget") val noTarget: Long
)
