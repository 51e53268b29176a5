/*
 * Holds three Int step counts under the LowActivity, MediumActivity and HighActivity keys; each is
 * required, since none has a default.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStepCountTable100IntervalLoggingStepCountItemIntervalLoggingStepCount(
    @SerialName("LowActivity") val lowActivity: Int,
    @SerialName("MediumActivity") val mediumActivity: Int,
    @SerialName("HighActivity") val highActivity: Int,
)
