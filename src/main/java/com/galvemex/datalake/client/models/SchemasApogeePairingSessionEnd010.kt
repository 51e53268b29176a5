package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * PairingSession ended
 *
 * @param hearingDeviceContextId Hearing device context id.
 * @param appPairingId Refers to the pairing that the end event is associated with
 * @param userId The user id of the current account
 * @param pairingSessionEndTimeDate Date when pairing session ended
 */
@Serializable
data class SchemasApogeePairingSessionEnd010 (
    @Contextual @SerialName(value = "HearingDeviceContextId") val hearingDeviceContextId: UUID,
    @Contextual @SerialName(value = "AppPairingId") val appPairingId: UUID,
    @SerialName(value = "UserId") val userId: String,
    @Contextual @SerialName(value = "PairingSessionEndTimeDate") val pairingSessionEndTimeDate: OffsetDateTime,
    @SerialName(value = "SchemaId") val schemaId: SchemasApogeePairingSessionEnd010.SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null
) {

    /**
     * With a single constant, decoding succeeds only when the SchemaId field is exactly this
     * string; kotlinx.serialization rejects any other value with an exception.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String){

        /**
         * Serialization reads and writes this SerialName, not the value property, so the two
         * strings must be changed together to stay in sync.
         */
        @SerialName(value = "Apogee/PairingSessionEnd/0.1.0")
        ApogeeSlashPairingSessionEndSlash0Period1Period0("Apogee/PairingSessionEnd/0.1.0");
    }
}
