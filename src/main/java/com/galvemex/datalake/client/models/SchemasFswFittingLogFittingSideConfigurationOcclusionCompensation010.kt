/*
 * Holds one required SchemaId whose enum accepts only
 * "Fsw/FittingLog/FittingSideConfiguration/OcclusionCompensation/0.1.0". Any other text, or no
 * SchemaId key at all, causes decoding to fail.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideConfigurationOcclusionCompensation010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/FittingSideConfiguration/OcclusionCompensation/0.1.0")
        FswSlashFittingLogSlashFittingSideConfigurationSlashOcclusionCompensationSlash0Period1Period0("Fsw/FittingLog/FittingSideConfiguration/OcclusionCompensation/0.1.0"),
    }
}
