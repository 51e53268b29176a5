/*
 * Holds only a SchemaId restricted to "Fsw/FittingLog/HearingDevice/0.2.0". Decoding throws on any
 * other string or when the key is absent.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogHearingDevice020(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/HearingDevice/0.2.0")
        FswSlashFittingLogSlashHearingDeviceSlash0Period2Period0("Fsw/FittingLog/HearingDevice/0.2.0"),
    }
}
