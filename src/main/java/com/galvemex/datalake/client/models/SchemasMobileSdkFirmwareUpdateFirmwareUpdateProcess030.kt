/*
 * Holds only a SchemaId fixed to "MobileSdk/FirmwareUpdate/FirmwareUpdateProcess/0.3.0". Decoding
 * rejects other versions such as 0.5.0, and it also throws when the key is missing.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess030(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/FirmwareUpdate/FirmwareUpdateProcess/0.3.0")
        MobileSdkSlashFirmwareUpdateSlashFirmwareUpdateProcessSlash0Period3Period0("MobileSdk/FirmwareUpdate/FirmwareUpdateProcess/0.3.0"),
    }
}
