/*
 * Models just the SchemaId. Its single enum constant matches
 * "Fsw/FittingLog/HearingDeviceDataLogging/0.1.0", so every other value or a missing key fails
 * decoding.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogHearingDeviceDataLogging010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/HearingDeviceDataLogging/0.1.0")
        FswSlashFittingLogSlashHearingDeviceDataLoggingSlash0Period1Period0("Fsw/FittingLog/HearingDeviceDataLogging/0.1.0"),
    }
}
