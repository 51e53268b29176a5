/*
 * Holds one auto-correlation measurement record and maps it to and from JSON with
 * kotlinx.serialization, using the PascalCase key names set by each SerialName. The UUID and
 * OffsetDateTime fields are marked Contextual, so a serializer for those types must be registered
 * in the serializers module used for encoding and decoding. The dispatcher is the only optional
 * field and defaults to null when the key is absent.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This object is part of Diagnostics data.
   Auto correlation measurement
 * 
 * @param hearingDeviceContextId Identifies the Hearing Device of this measurement
 */
@Serializable
data class SchemasApogeeTransferFunctionMeasurementAutoCorrelationReferencePoint1010 (
    @SerialName("DiagnosticsResultId")
    @Contextual
    val diagnosticsResultId: UUID,

    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,

    @SerialName("ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,

    @SerialName("AutoCorrelationValue")
    val autoCorrelationValue: ComponentsHearingDeviceTransferFunctionMeasurementAutoCorrelationValue010,

    @SerialName("AppPairingId")
    @Contextual
    val appPairingId: UUID,

    @SerialName("UserId")
    val userId: String,

    @SerialName("SchemaId")
    val schemaId: SchemasApogeeTransferFunctionMeasurementAutoCorrelationReferencePoint1010.SchemaId,

    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

){

        /**
     * Identifies the schema
     * Values: ApogeeSlashTransferFunctionMeasurementSlashAutoCorrelationReferencePoint1Slash0Period1Period0
     */

    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * The SerialName makes this constant travel as the schema string instead of its Kotlin
         * name. Because it is the only constant, a default Json decoder rejects any other SchemaId
         * text. The constructor argument repeats the same string for code that reads value
         * directly.
         */
        @SerialName(value = "Apogee/TransferFunctionMeasurement/AutoCorrelationReferencePoint1/0.1.0")
        ApogeeSlashTransferFunctionMeasurementSlashAutoCorrelationReferencePoint1Slash0Period1Period0("Apogee/TransferFunctionMeasurement/AutoCorrelationReferencePoint1/0.1.0");
    }

}
