/*
 * Holds one JSON data record with IDs, a read-out time, a boolean flag, a user ID and a schema
 * tag; the UUID and OffsetDateTime fields are marked @Contextual, so the serializers module in use
 * must register serializers for those types.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only dispatcher has a default, so it may be missing on decode; any other missing key makes
 * decoding fail.
 */
@Serializable
data class SchemasApogeeReceiverActiveVent010 (

    @Contextual
    @SerialName(value = "DiagnosticsResultId")
    val diagnosticsResultId: UUID,

    @Contextual
    @SerialName(value = "HearingDeviceContextId")
    val hearingDeviceContextId: UUID,

    @Contextual
    @SerialName(value = "ReadOutDateTime")
    val readOutDateTime: OffsetDateTime,

    @SerialName(value = "ReceiverActiveVent")
    val receiverActiveVent: Boolean,

    @Contextual
    @SerialName(value = "AppPairingId")
    val appPairingId: UUID,

    @SerialName(value = "UserId")
    val userId: String,

    @SerialName(value = "SchemaId")
    val schemaId: SchemasApogeeReceiverActiveVent010.SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    /**
     * 
     *
    * Values: ApogeeSlashReceiverActiveVentSlash0Period1Period0
    */
    
    @Serializable
    enum class SchemaId(val value: kotlin.String) {

        /**
         * The serial name is the exact text written and accepted for SchemaId, so any other schema
         * string fails decoding.
         */
        @SerialName(value = "Apogee/ReceiverActiveVent/0.1.0")
        ApogeeSlashReceiverActiveVentSlash0Period1Period0("Apogee/ReceiverActiveVent/0.1.0");
    }
}
