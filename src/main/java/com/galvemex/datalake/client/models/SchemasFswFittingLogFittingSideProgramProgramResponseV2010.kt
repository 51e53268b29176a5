/*
 * Carries just a SchemaId whose enum has one constant,
 * "Fsw/FittingLog/FittingSideProgram/ProgramResponseV2/0.1.0". A different string or a missing key
 * makes decoding fail.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideProgramProgramResponseV2010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSideProgram/ProgramResponseV2/0.1.0")
        FswSlashFittingLogSlashFittingSideProgramSlashProgramResponseV2Slash0Period1Period0("Fsw/FittingLog/FittingSideProgram/ProgramResponseV2/0.1.0"),
    }
}
