/*
 * Models one serializable item that joins two numeric counters with a nested temperature object
 * under capitalized JSON keys.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any key is missing.
 */
@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110HeartRateMeasurementsTemperatureItem(
    @SerialName("BootCycleId") val bootCycleId: Long,
    @SerialName("HeartRateSequenceNumber") val heartRateSequenceNumber: Int,
    @SerialName("HeartRateMeasurementsTemperature") val heartRateMeasurementsTemperature: SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110HeartRateMeasurementsTemperatureItemHeartRateMeasurementsTemperature
)
