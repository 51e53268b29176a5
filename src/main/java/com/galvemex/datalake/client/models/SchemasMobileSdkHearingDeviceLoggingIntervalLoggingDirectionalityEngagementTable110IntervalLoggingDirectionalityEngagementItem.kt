/*
 * Holds one serializable log item: a boot cycle id, a sequence number and a nested data object,
 * each mapped to the JSON key in its SerialName.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the three keys is missing or null, since no property has a default or a
 * nullable type.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItem(
        @SerialName("BootCycleId") val bootCycleId: Long,
        @SerialName("IntervalLoggingSequenceNumber") val intervalLoggingSequenceNumber: Int,
        @SerialName("IntervalLoggingDirectionalityEngagementData") val intervalLoggingDirectionalityEngagementData: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItemIntervalLoggingDirectionalityEngagementData
)
