/*
 * Models only the SchemaId. Decoding accepts solely
 * "Fsw/FittingLog/FittingSide/EffectiveDiagnostics/0.1.0", the enum's single SerialName, and
 * throws otherwise.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideEffectiveDiagnostics010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSide/EffectiveDiagnostics/0.1.0")
        FswSlashFittingLogSlashFittingSideSlashEffectiveDiagnosticsSlash0Period1Period0("Fsw/FittingLog/FittingSide/EffectiveDiagnostics/0.1.0"),
    }
}
