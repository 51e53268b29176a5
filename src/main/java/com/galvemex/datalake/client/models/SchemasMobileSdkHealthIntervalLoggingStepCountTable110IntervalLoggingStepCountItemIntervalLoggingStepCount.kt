package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Step count logging
 * Properties representing the step count logging.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStepCountTable110IntervalLoggingStepCountItemIntervalLoggingStepCount(
    @SerialName("LowActivity")
    val lowActivity: Int,
    @SerialName("MediumActivity")
    val mediumActivity: Int,
    @SerialName("HighActivity")
    val highActivity: Int
)
