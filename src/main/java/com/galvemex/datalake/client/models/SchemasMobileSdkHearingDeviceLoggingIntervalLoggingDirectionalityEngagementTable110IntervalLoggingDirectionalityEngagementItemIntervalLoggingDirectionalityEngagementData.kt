/*
 * Stores seven required Int durations in seconds, one per engagement direction plus no-target and
 * not-engaged, each mapped to its own JSON key.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so all seven keys must appear when decoding; the type sets no
 * range and accepts any Int.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItemIntervalLoggingDirectionalityEngagementData(
    @SerialName("FrontDirectionEngagementWithLowCoherenceInSeconds") val frontDirectionEngagementWithLowCoherenceInSeconds: Int,
    @SerialName("FrontDirectionEngagementInSeconds") val frontDirectionEngagementInSeconds: Int,
    @SerialName("LeftDirectionEngagementInSeconds") val leftDirectionEngagementInSeconds: Int,
    @SerialName("RightDirectionEngagementInSeconds") val rightDirectionEngagementInSeconds: Int,
    @SerialName("BackDirectionEngagementInSeconds") val backDirectionEngagementInSeconds: Int,
    @SerialName("NoTargetDirectionEngagementInSeconds") val noTargetDirectionEngagementInSeconds: Int,
    @SerialName("NotEngagedInSeconds") val notEngagedInSeconds: Int,
)
