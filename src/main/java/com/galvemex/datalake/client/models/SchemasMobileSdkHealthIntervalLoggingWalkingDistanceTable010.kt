/*
 * Schema marker type: SchemaId is its only property, and the nested enum has exactly one constant,
 * so decoding rejects every other SchemaId string.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/IntervalLoggingWalkingDistanceTable/0.1.0")
        MobileSdkSlashHealthSlashIntervalLoggingWalkingDistanceTableSlash0Period1Period0("MobileSdk/Health/IntervalLoggingWalkingDistanceTable/0.1.0"),
    }
}
