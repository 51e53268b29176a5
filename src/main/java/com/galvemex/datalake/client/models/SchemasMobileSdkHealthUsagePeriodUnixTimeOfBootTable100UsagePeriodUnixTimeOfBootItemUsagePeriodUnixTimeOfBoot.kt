/*
 * Wraps a single Long under the UnixTimeOfBoot key, so it encodes as an object, not a bare number.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100UsagePeriodUnixTimeOfBootItemUsagePeriodUnixTimeOfBoot(
    @SerialName("UnixTimeOfBoot") val unixTimeOfBoot: Long,
)
