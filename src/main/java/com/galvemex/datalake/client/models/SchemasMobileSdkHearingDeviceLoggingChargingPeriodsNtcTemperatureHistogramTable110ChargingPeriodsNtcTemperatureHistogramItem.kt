/*
 * Holds one histogram item as a serializable record made of a boot cycle id, a charging period
 * sequence number and a nested entry-data object.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property maps to the key named in its SerialName, and since none has a default, decoding
 * throws if any of the three keys is missing.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItem(
    @SerialName("BootCycleId")
    val bootCycleId: Long,
    @SerialName("ChargingPeriodSequenceNumber")
    val chargingPeriodSequenceNumber: Int,
    @SerialName("ChargingPeriodsNtcTemperatureHistogramEntryData")
    val chargingPeriodsNtcTemperatureHistogramEntryData: SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItemChargingPeriodsNtcTemperatureHistogramEntryData,
)
