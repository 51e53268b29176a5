/*
 * Holds one required SchemaId. Only
 * "Fsw/FittingLog/FittingSideProgram/ResponseDisplayCurvesV2/0.1.0" decodes, since the enum
 * declares a single constant; other values or an absent key throw.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideProgramResponseDisplayCurvesV2010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSideProgram/ResponseDisplayCurvesV2/0.1.0")
        FswSlashFittingLogSlashFittingSideProgramSlashResponseDisplayCurvesV2Slash0Period1Period0("Fsw/FittingLog/FittingSideProgram/ResponseDisplayCurvesV2/0.1.0"),
    }
}
