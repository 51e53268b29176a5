/*
 * Models one status reading of a transfer function measurement for kotlinx.serialization, mapping
 * PascalCase JSON keys to properties; the UUID and OffsetDateTime fields are @Contextual, so
 * encoding or decoding needs serializers for those types registered in the SerializersModule.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only dispatcher has a default, so every other key must be present when decoding or decoding
 * fails.
 */
@Serializable
data class SchemasApogeeTransferFunctionMeasurementStatus010(
    @Contextual
    @SerialName("DiagnosticsResultId")
    val diagnosticsResultId: UUID,
    @Contextual
    @SerialName("HearingDeviceContextId")
    val hearingDeviceContextId: UUID,
    @Contextual
    @SerialName("ReadOutDateTime")
    val readOutDateTime: OffsetDateTime,
    @SerialName("Status")
    val status: ComponentsHearingDeviceTransferFunctionMeasurementStatus010,
    @Contextual
    @SerialName("AppPairingId")
    val appPairingId: UUID,
    @SerialName("UserId")
    val userId: String,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    @Serializable
    enum class SchemaId(
        val value: String
    ) {
        /**
         * With a single constant, any other SchemaId string fails to decode.
         */
        @SerialName("Apogee/TransferFunctionMeasurement/Status/0.1.0")
        ApogeeSlashTransferFunctionMeasurementSlashStatusSlash0Period1Period0("Apogee/TransferFunctionMeasurement/Status/0.1.0"),
    }
}
