/*
 * Carries one Int, the automatic acclimatization hours of operation, serialized under the key
 * AutomaticAcclimatizationHoursOfOperation.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsDataLoggingAcclimatization(@SerialName("AutomaticAcclimatizationHoursOfOperation") val automaticAcclimatizationHoursOfOperation: Int)
