/*
 * Contains one required SchemaId key. Its enum accepts only
 * "Fsw/FittingLog/FittingSide/Diagnostics/InSituMeasurement/0.1.0", so any mismatch or absence
 * ends decoding with an exception.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideDiagnosticsInSituMeasurement010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSide/Diagnostics/InSituMeasurement/0.1.0")
        FswSlashFittingLogSlashFittingSideSlashDiagnosticsSlashInSituMeasurementSlash0Period1Period0("Fsw/FittingLog/FittingSide/Diagnostics/InSituMeasurement/0.1.0"),
    }
}
