/*
 * Holds the NumericValues key as a List of Int, of any length.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110IntervalLoggingHistogramSnrItemIntervalLoggingHistogramSnrEntryData(
    @SerialName("NumericValues") val numericValues: List<Int>,
)
