/*
 * Pairs the usage-period sequence number with a wrapper object; the boot time sits one level
 * deeper, under UsagePeriodUnixTimeOfBoot then UnixTimeOfBoot.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100UsagePeriodUnixTimeOfBootItem(
    @SerialName("UsagePeriodSequenceNumber") val usagePeriodSequenceNumber: Int,
    @SerialName("UsagePeriodUnixTimeOfBoot") val usagePeriodUnixTimeOfBoot: SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100UsagePeriodUnixTimeOfBootItemUsagePeriodUnixTimeOfBoot,
)
