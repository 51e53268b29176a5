/*
 * Keeps just the SchemaId. The single enum constant serializes as
 * "Fsw/FittingLog/FittingSide/Diagnostics/StandardMeasurement/0.1.0", and decoding rejects every
 * other string as well as a missing key.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideDiagnosticsStandardMeasurement010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSide/Diagnostics/StandardMeasurement/0.1.0")
        FswSlashFittingLogSlashFittingSideSlashDiagnosticsSlashStandardMeasurementSlash0Period1Period0("Fsw/FittingLog/FittingSide/Diagnostics/StandardMeasurement/0.1.0"),
    }
}
