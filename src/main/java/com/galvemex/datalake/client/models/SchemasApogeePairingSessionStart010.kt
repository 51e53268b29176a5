package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Schema Apogee/PairingSessionStart/0.1.0: the hearing device context, the app pairing and the
 * user of a pairing session, the time the session was started, the schema id and an optional
 * dispatcher.
 */
@Serializable
data class SchemasApogeePairingSessionStart010(
    @SerialName(value = "HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,
    @SerialName(value = "AppPairingId") @Contextual val appPairingId: UUID,
    @SerialName(value = "UserId") val userId: String,
    @SerialName(value = "PairingSessionStartTimeDate")
    @Contextual
    val pairingSessionStartTimeDate: OffsetDateTime,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /** Values: schema_id - Apogee/PairingSessionStart/0.1.0 */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The serial name is the exact string written to and read from JSON, so decoding a payload
         * with any other SchemaId fails; the value property repeats it for use in code.
         */
        @SerialName(value = "Apogee/PairingSessionStart/0.1.0") ApogeeSlashPairingSessionStartSlash0Period1Period0("Apogee/PairingSessionStart/0.1.0")
    }
}
