/*
 * Wraps a List of Int under the NumericValues key; the list's length is not checked.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItemIntervalLoggingHistogramNfeEntryData(
    @SerialName("NumericValues") val numericValues: List<Int>,
)
