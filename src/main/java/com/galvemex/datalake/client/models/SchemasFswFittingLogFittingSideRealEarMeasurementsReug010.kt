/*
 * Holds only a SchemaId fixed to "Fsw/FittingLog/FittingSide/RealEarMeasurements/Reug/0.1.0" by a
 * one-constant enum. Input with another value or no key fails to decode.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideRealEarMeasurementsReug010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSide/RealEarMeasurements/Reug/0.1.0")
        FswSlashFittingLogSlashFittingSideSlashRealEarMeasurementsSlashReugSlash0Period1Period0("Fsw/FittingLog/FittingSide/RealEarMeasurements/Reug/0.1.0"),
    }
}
