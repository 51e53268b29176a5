/*
 * Models just the SchemaId. The single constant serializes as
 * "MobileSdk/Health/IntervalLoggingAmbientClassificationTable/0.1.0", and every other string or a
 * missing key fails decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/IntervalLoggingAmbientClassificationTable/0.1.0")
        MobileSdkSlashHealthSlashIntervalLoggingAmbientClassificationTableSlash0Period1Period0("MobileSdk/Health/IntervalLoggingAmbientClassificationTable/0.1.0"),
    }
}
