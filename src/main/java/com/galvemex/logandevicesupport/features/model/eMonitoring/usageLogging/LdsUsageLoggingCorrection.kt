/*
 * Serializable wrapper for a single Double, which is read and written under the key
 * "AverageStepCorrection".
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsUsageLoggingCorrection(@SerialName("AverageStepCorrection") val averageStepCorrection: Double)
