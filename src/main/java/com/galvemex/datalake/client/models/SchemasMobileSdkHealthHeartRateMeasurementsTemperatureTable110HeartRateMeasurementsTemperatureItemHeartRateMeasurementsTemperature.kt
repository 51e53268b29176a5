/*
 * Holds the two integer temperature fields nested in each heart rate item.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are required on decode, because neither field has a default.
 */
@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110HeartRateMeasurementsTemperatureItemHeartRateMeasurementsTemperature(
    @SerialName("TemperatureBte") val temperatureBte: Int,
    @SerialName("TemperatureIte") val temperatureIte: Int
)
