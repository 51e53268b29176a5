/*
 * Carries the integer values of one SNR histogram entry.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The NumericValues key is required, but its list may be empty.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable100IntervalLoggingHistogramSnrItemIntervalLoggingHistogramSnrEntryData(
    @SerialName("NumericValues")
    val numericValues: List<Int>
)
