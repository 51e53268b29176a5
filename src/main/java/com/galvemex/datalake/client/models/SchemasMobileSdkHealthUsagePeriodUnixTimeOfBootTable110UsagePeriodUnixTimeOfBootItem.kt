/*
 * Models one record that ties a boot cycle ID and a usage period sequence number to a nested
 * boot-time object.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the three fields has a default, so decoding fails if any of these keys is missing.
 */
@Serializable
data class SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110UsagePeriodUnixTimeOfBootItem(
    @SerialName("BootCycleId")
    val bootCycleId: Long,
    @SerialName("UsagePeriodSequenceNumber")
    val usagePeriodSequenceNumber: Int,
    @SerialName("UsagePeriodUnixTimeOfBoot")
    val usagePeriodUnixTimeOfBoot: SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110UsagePeriodUnixTimeOfBootItemUsagePeriodUnixTimeOfBoot
)
