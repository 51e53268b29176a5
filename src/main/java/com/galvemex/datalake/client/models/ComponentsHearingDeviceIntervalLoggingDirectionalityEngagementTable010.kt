/*
 * Models one interval logging directionality engagement record for kotlinx.serialization, pairing
 * a sequence number with its nested engagement data.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class ComponentsHearingDeviceIntervalLoggingDirectionalityEngagementTable010(
    @SerialName("IntervalLoggingDirectionalityEngagementSequenceNumber")
    public val intervalLoggingDirectionalityEngagementSequenceNumber: Int,
    @SerialName("IntervalLoggingDirectionalityEngagementData")
    public val intervalLoggingDirectionalityEngagementData: ComponentsHearingDeviceIntervalLoggingDirectionalityEngagementTable010IntervalLoggingDirectionalityEngagementData,
)
