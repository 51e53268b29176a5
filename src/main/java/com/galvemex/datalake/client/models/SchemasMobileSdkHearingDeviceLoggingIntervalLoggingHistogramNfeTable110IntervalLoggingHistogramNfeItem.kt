/*
 * A kotlinx.serialization record pairing a Long and an Int with a nested data object, each read
 * from and written to the PascalCase key in its @SerialName.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of the three keys is missing.
 */
@Serializable
public data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItem(
    @SerialName("BootCycleId") val bootCycleId: Long,
    @SerialName("IntervalLoggingSequenceNumber") val intervalLoggingSequenceNumber: Int,
    @SerialName("IntervalLoggingHistogramNfeEntryData") val intervalLoggingHistogramNfeEntryData: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItemIntervalLoggingHistogramNfeEntryData,
)
