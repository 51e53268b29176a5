/*
 * Carries one Long total of seconds of operation, serialized under the key
 * TotalSecondsOfOperation.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LdsDataLoggingDevice(@SerialName("TotalSecondsOfOperation") val totalSecondsOfOperation: Long)
