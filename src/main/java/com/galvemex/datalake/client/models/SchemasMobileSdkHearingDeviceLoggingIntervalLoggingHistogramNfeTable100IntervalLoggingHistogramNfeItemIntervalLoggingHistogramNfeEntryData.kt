/*
 * Wraps the integer list stored under the JSON key NumericValues, which is the nested entry data
 * of each histogram item.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable100IntervalLoggingHistogramNfeItemIntervalLoggingHistogramNfeEntryData(
    @SerialName("NumericValues") val numericValues: List<Int>
)
