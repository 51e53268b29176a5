package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Step count table
 * Properties representing the step count tables.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStepCountTable110IntervalLoggingStepCountItem(
    @SerialName("BootCycleId")
    val bootCycleId: Long,
    @SerialName("IntervalLoggingSequenceNumber")
    val intervalLoggingSequenceNumber: Int,
    @SerialName("IntervalLoggingStepCount")
    val intervalLoggingStepCount: SchemasMobileSdkHealthIntervalLoggingStepCountTable110IntervalLoggingStepCountItemIntervalLoggingStepCount
)
