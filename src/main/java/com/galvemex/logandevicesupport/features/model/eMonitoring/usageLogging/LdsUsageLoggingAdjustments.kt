/*
 * Wraps one Double keyed NumberOfUserAdjustments when serialized; being a Double, it accepts
 * fractional numbers on decode.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsUsageLoggingAdjustments(
    @SerialName(value = "NumberOfUserAdjustments")
    val numberOfUserAdjustments: Double,
)
