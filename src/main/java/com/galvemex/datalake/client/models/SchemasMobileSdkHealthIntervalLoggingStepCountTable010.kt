/*
 * Serializable schema marker whose only property is SchemaId; the nested enum has one constant, so
 * input with any other SchemaId string fails to decode.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStepCountTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/IntervalLoggingStepCountTable/0.1.0")
        MobileSdkSlashHealthSlashIntervalLoggingStepCountTableSlash0Period1Period0("MobileSdk/Health/IntervalLoggingStepCountTable/0.1.0"),
    }
}
