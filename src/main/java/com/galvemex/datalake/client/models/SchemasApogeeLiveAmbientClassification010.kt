/*
 * Holds one serializable record that pairs a live ambient classification readout with its
 * diagnostics, device-context, pairing and user identifiers, a read-out time and a schema tag,
 * mapped to JSON keys by serial name.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The UUID and OffsetDateTime fields are contextual, so the Json instance needs serializers for
 * them registered in its module; only Dispatcher may be missing, defaulting to null.
 */
@Serializable
public data class SchemasApogeeLiveAmbientClassification010(
    @Contextual
    @SerialName(value = "DiagnosticsResultId")
    val diagnosticsResultId: UUID,
    @Contextual
    @SerialName(value = "HearingDeviceContextId")
    val hearingDeviceContextId: UUID,
    @Contextual
    @SerialName(value = "ReadOutDateTime")
    val readOutDateTime: OffsetDateTime,
    @SerialName(value = "LiveAmbientClassification")
    val liveAmbientClassification: ComponentsHearingDeviceLiveAmbientClassification010,
    @Contextual
    @SerialName(value = "AppPairingId")
    val appPairingId: UUID,
    @SerialName(value = "UserId")
    val userId: String,
    @SerialName(value = "SchemaId")
    val schemaId: SchemasApogeeLiveAmbientClassification010.SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    public enum class SchemaId(
        public val `value`: kotlin.String,
    ) {
        /**
         * This is the sole constant, so a SchemaId string other than this one fails to decode.
         */
        @SerialName(value = "Apogee/LiveAmbientClassification/0.1.0")
        ApogeeSlashLiveAmbientClassificationSlash0Period1Period0("Apogee/LiveAmbientClassification/0.1.0"),
    }
}
