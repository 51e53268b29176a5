/*
 * Keeps only a SchemaId pinned to version 0.1.1 of the Startup options schema. Any other string,
 * including 0.1.0, or a missing key makes decoding throw.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogHearingDeviceOptionsStartup011(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/HearingDeviceOptions/Startup/0.1.1")
        FswSlashFittingLogSlashHearingDeviceOptionsSlashStartupSlash0Period1Period1("Fsw/FittingLog/HearingDeviceOptions/Startup/0.1.1"),
    }
}
