/*
 * Contains one required SchemaId whose enum accepts only
 * "Fsw/FittingLog/HearingDeviceOptions/AcousticAcknowledgment/0.1.0". Mismatched or absent values
 * end decoding with an exception.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogHearingDeviceOptionsAcousticAcknowledgment010(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/FittingLog/HearingDeviceOptions/AcousticAcknowledgment/0.1.0")
        FswSlashFittingLogSlashHearingDeviceOptionsSlashAcousticAcknowledgmentSlash0Period1Period0("Fsw/FittingLog/HearingDeviceOptions/AcousticAcknowledgment/0.1.0"),
    }
}
