/*
 * Wraps the NumericValues key as a List of Int; an empty JSON array decodes to an empty list.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItemChargingPeriodsNtcTemperatureHistogramEntryData(
    @SerialName("NumericValues") val numericValues: List<Int>,
)
