/*
 * Holds one serializable record pairing a boot cycle id and a sequence number with a nested
 * entry-data object.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are the capitalized SerialName values, and no property has a default, so decoding
 * fails when any key is missing.
 */
@Serializable
public data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110IntervalLoggingHistogramSnrItem(

	@SerialName("BootCycleId")
    val bootCycleId: Long,

	@SerialName("IntervalLoggingSequenceNumber")
    val intervalLoggingSequenceNumber: Int,

	@SerialName("IntervalLoggingHistogramSnrEntryData")
    val intervalLoggingHistogramSnrEntryData: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110IntervalLoggingHistogramSnrItemIntervalLoggingHistogramSnrEntryData

)
