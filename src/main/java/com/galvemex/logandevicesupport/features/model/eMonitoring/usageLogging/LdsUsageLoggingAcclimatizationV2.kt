/*
 * Wraps one Double, serialized under the key InputGainOffsetScaling instead of the Kotlin property
 * name.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsUsageLoggingAcclimatizationV2(
    @SerialName(value = "InputGainOffsetScaling")
    val inputGainOffsetScaling: Double,
)
