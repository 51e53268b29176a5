/*
 * Carries a list of LdsClassifierClass values alongside a list of Long seconds counts since the
 * last logging reset.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName sets the serialized keys, so the serialized form uses Classes and
 * SecondsOfOperationSinceLastLoggingReset rather than the property names.
 */
@Serializable
data class LdsDataLoggingGhostAutomatUsage(@SerialName("Classes") val classes: List<LdsClassifierClass>, @SerialName("SecondsOfOperationSinceLastLoggingReset") val secondsOfOperationSinceLastLoggingReset: List<Long>)
