/*
 * Carries only a SchemaId whose sole accepted value is
 * "MobileSdk/Health/HeartRateMeasurementsTemperatureTable/0.1.0". Other strings or an absent key
 * make decoding throw.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/Health/HeartRateMeasurementsTemperatureTable/0.1.0")
        MobileSdkSlashHealthSlashHeartRateMeasurementsTemperatureTableSlash0Period1Period0("MobileSdk/Health/HeartRateMeasurementsTemperatureTable/0.1.0"),
    }
}
