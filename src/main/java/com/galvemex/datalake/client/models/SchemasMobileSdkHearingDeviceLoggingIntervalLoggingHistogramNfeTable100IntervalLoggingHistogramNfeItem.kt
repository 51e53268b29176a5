/*
 * Models one histogram item for kotlinx.serialization, pairing a sequence number with a nested
 * entry-data object under capitalized JSON keys.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails when either key is missing.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100IntervalLoggingHistogramNfeItem(
    @SerialName("IntervalLoggingSequenceNumber") val intervalLoggingSequenceNumber: Int,
    @SerialName("IntervalLoggingHistogramNfeEntryData") val intervalLoggingHistogramNfeEntryData: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100IntervalLoggingHistogramNfeItemIntervalLoggingHistogramNfeEntryData
)
