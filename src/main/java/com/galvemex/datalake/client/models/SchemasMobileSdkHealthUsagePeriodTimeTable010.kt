/*
 * Encodes as an object with a single SchemaId key, whose enum has one constant and so accepts
 * exactly one string.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodTimeTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/UsagePeriodTimeTable/0.1.0")
        MobileSdkSlashHealthSlashUsagePeriodTimeTableSlash0Period1Period0("MobileSdk/Health/UsagePeriodTimeTable/0.1.0"),
    }
}
