/*
 * Holds just its SchemaId. The enum has one constant, so only the FittingFormula 0.1.0 schema
 * string decodes, and any other value or an absent key throws.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideConfigurationFittingFormula010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSideConfiguration/FittingFormula/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationSlashFittingFormulaSlash0Period1Period0("Fsw/FittingLog/FittingSideConfiguration/FittingFormula/0.1.0"),
    }
}
