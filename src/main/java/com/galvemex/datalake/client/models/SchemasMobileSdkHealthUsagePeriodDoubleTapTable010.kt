/*
 * Serializable marker carrying only SchemaId; its enum allows one value, written as the serial
 * name string and mirrored in value.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodDoubleTapTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/UsagePeriodDoubleTapTable/0.1.0")
        MobileSdkSlashHealthSlashUsagePeriodDoubleTapTableSlash0Period1Period0("MobileSdk/Health/UsagePeriodDoubleTapTable/0.1.0"),
    }
}
