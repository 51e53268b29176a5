/*
 * Holds unlock totals since the last logging reset, mapped by kotlinx.serialization to the
 * PascalCase JSON keys named in each SerialName.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding fails when either key is missing.
 */
@Serializable
data class LdsUsageLoggingUnlockUsage(
    @SerialName("SecondsOfUnlockTimeSinceLastLoggingReset")
    val secondsOfUnlockTimeSinceLastLoggingReset: Long,
    @SerialName("UnlockCountSinceLastLoggingReset")
    val unlockCountSinceLastLoggingReset: Long
)
