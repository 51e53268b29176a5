/*
 * Holds two required Int temperatures. Fractional, out-of-Int-range or missing values fail
 * decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable100HeartRateMeasurementsTemperatureItemHeartRateMeasurementsTemperature(
    @SerialName("TemperatureBte") val temperatureBte: Int,
    @SerialName("TemperatureIte") val temperatureIte: Int,
)
