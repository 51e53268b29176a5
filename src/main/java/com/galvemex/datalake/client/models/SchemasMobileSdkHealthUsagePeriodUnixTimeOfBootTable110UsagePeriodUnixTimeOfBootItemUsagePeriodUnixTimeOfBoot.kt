/*
 * Wraps the single boot-time value that sits nested inside each usage period record.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The required UnixTimeOfBoot key maps onto the Kotlin property.
 */
@Serializable
data class SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110UsagePeriodUnixTimeOfBootItemUsagePeriodUnixTimeOfBoot(
    @SerialName("UnixTimeOfBoot")
    val unixTimeOfBoot: Long
)
