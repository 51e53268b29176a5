/*
 * Describes one hearing device for upload: a UUID context id, the device's identifying strings, an
 * optional binaural group id and a single-valued SchemaId.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceContext011(
    @Contextual @SerialName("HearingDeviceContextId") val hearingDeviceContextId: UUID,
    @SerialName("SerialNumber") val serialNumber: String,
    @SerialName("BinauralGroupId") val binauralGroupId: Long? = null,
    @SerialName("Side") val side: String,
    @SerialName("HearingSystemType") val hearingSystemType: String,
    @SerialName("FittingType") val fittingType: String,
    @SerialName("ProductId") val productId: String,
    @SerialName("Distributor") val distributor: String,
    @SerialName("PrivateLabel") val privateLabel: String,
    @SerialName("SchemaId") val schemaId: SchemaId,
) {
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("MobileSdk/HearingDeviceContext/0.1.1")
        MobileSdkSlashHearingDeviceContextSlash0Period1Period1("MobileSdk/HearingDeviceContext/0.1.1"),
    }
}
