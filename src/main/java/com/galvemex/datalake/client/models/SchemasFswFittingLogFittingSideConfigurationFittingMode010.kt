/*
 * Only the SchemaId key is modeled here, and its enum accepts solely the FittingMode 0.1.0 string.
 * A missing or different value fails decoding instead of yielding a default.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideConfigurationFittingMode010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSideConfiguration/FittingMode/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationSlashFittingModeSlash0Period1Period0("Fsw/FittingLog/FittingSideConfiguration/FittingMode/0.1.0"),
    }
}
