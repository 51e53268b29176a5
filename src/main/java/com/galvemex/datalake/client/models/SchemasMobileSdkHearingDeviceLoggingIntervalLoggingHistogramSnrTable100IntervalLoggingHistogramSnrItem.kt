/*
 * Holds one SNR histogram entry together with its sequence number, mapped to capitalized JSON keys
 * through SerialName.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither property has a default, so decoding fails when either key is missing.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100IntervalLoggingHistogramSnrItem(
    @SerialName("IntervalLoggingSequenceNumber")
    val intervalLoggingSequenceNumber: Int,
    @SerialName("IntervalLoggingHistogramSnrEntryData")
    val intervalLoggingHistogramSnrEntryData: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100IntervalLoggingHistogramSnrItemIntervalLoggingHistogramSnrEntryData
)
