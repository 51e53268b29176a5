/*
 * Models just the SchemaId. The single constant serializes as
 * "Fsw/FittingLog/FittingSide/RealEarMeasurements/Recd/0.1.0", and decoding throws for every other
 * string or when the key is missing.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideRealEarMeasurementsRecd010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSide/RealEarMeasurements/Recd/0.1.0")
        FswSlashFittingLogSlashFittingSideSlashRealEarMeasurementsSlashRecdSlash0Period1Period0("Fsw/FittingLog/FittingSide/RealEarMeasurements/Recd/0.1.0"),
    }
}
