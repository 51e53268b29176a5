package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceContext011(
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/HearingDeviceContext/0.1.1")
        MobileSdkSlashHearingDeviceContextSlash0Period1Period1("MobileSdk/HearingDeviceContext/0.1.1"),
    }
}
