/*
 * A serializable record of receiver ID data read from a hearing device, tied to diagnostics,
 * context, pairing and user IDs under PascalCase JSON keys. Its UUID and OffsetDateTime fields are
 * @Contextual, so the serializers module in use must register serializers for them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher has a default, so input may omit it.
 */
@Serializable
data class SchemasApogeeReceiverIdData010 (
        @SerialName(value = "DiagnosticsResultId") @Contextual val diagnosticsResultId: UUID,
        @SerialName(value = "HearingDeviceContextId") @Contextual val hearingDeviceContextId: UUID,
        @SerialName(value = "ReadOutDateTime") @Contextual val readOutDateTime: OffsetDateTime,
        @SerialName(value = "ReceiverIdData") val receiverIdData: ComponentsHearingDeviceReceiverIdData010,
        @SerialName(value = "AppPairingId") @Contextual val appPairingId: UUID,
        @SerialName(value = "UserId") val userId: String,
        @SerialName(value = "SchemaId") val schemaId: SchemaId,
        @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null
)
{

    @Serializable
    enum class SchemaId(val value: String) {
            /**
             * The only constant, so decoding any other SchemaId string fails.
             */
            @SerialName(value = "Apogee/ReceiverIdData/0.1.0") ApogeeSlashReceiverIdDataSlash0Period1Period0("Apogee/ReceiverIdData/0.1.0");
    }
}
