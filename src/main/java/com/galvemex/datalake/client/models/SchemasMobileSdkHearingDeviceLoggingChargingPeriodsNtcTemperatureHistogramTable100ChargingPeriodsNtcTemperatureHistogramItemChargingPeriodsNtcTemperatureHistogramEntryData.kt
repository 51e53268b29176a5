/*
 * Wraps a List of Int read from the NumericValues key; in Kotlin the list is named entries, not
 * numericValues.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable100ChargingPeriodsNtcTemperatureHistogramItemChargingPeriodsNtcTemperatureHistogramEntryData(
    @SerialName("NumericValues") val entries: List<Int>,
)
