/*
 * Schema marker whose sole property is SchemaId; the enum declares one constant, so decoding fails
 * on any SchemaId string but its serial name.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/0.1.0")
        MobileSdkSlashHealthSlashUsagePeriodUnixTimeOfBootTableSlash0Period1Period0("MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/0.1.0"),
    }
}
