/*
 * Holds one required Int under the UsagePeriodSequenceNumber key; there is no default, so the key
 * must be present.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable100UsagePeriodExerciseMinutesItem(
    @SerialName("UsagePeriodSequenceNumber") val usagePeriodSequenceNumber: Int,
)
