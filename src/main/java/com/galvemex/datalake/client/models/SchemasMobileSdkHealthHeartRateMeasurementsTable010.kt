/*
 * Models just the SchemaId. Its one enum constant matches
 * "MobileSdk/Health/HeartRateMeasurementsTable/0.1.0", so any other value or a missing key fails
 * decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/HeartRateMeasurementsTable/0.1.0")
        MobileSdkSlashHealthSlashHeartRateMeasurementsTableSlash0Period1Period0("MobileSdk/Health/HeartRateMeasurementsTable/0.1.0"),
    }
}
