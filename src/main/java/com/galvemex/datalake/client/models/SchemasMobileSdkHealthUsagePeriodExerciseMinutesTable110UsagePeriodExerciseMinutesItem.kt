/*
 * Pairs a boot cycle ID and usage-period sequence number with that period's exercise minutes,
 * serialized under the capitalized JSON names.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails when any of the three fields is missing.
 */
@Serializable
public data class SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110UsagePeriodExerciseMinutesItem(
    @SerialName("BootCycleId")
    public val bootCycleId: Long,
    @SerialName("UsagePeriodSequenceNumber")
    public val usagePeriodSequenceNumber: Int,
    @SerialName("UsagePeriodExerciseMinutes")
    public val usagePeriodExerciseMinutes: SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110UsagePeriodExerciseMinutesItemUsagePeriodExerciseMinutes,
)
