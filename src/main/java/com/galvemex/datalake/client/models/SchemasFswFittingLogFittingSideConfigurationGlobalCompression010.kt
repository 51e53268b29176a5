/*
 * Models just the SchemaId. The one-constant enum means decoding succeeds only for
 * "Fsw/FittingLog/FittingSideConfiguration/GlobalCompression/0.1.0" and throws otherwise,
 * including when the key is absent.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideConfigurationGlobalCompression010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSideConfiguration/GlobalCompression/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationSlashGlobalCompressionSlash0Period1Period0("Fsw/FittingLog/FittingSideConfiguration/GlobalCompression/0.1.0"),
    }
}
