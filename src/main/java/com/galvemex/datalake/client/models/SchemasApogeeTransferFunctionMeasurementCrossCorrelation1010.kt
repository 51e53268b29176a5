/*
 * Describes one cross-correlation measurement record for kotlinx.serialization: identifiers, a
 * read-out timestamp, real and imaginary parts, a user string and a fixed schema tag. The UUID and
 * OffsetDateTime fields are @Contextual, so the Json instance needs contextual serializers for
 * those types registered in its serializers module.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property except dispatcher lacks a default, so input missing any of those keys fails to
 * decode; a missing Dispatcher key yields null.
 */
@Serializable
data class SchemasApogeeTransferFunctionMeasurementCrossCorrelation1010 (

    @SerialName("DiagnosticsResultId")
    @Contextual
    val diagnosticsResultId: UUID,

    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,

    @SerialName("ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,

    @SerialName("CrossCorrelationRealPart")
    val crossCorrelationRealPart: ComponentsHearingDeviceTransferFunctionMeasurementCrossCorrelationValue010,

    @SerialName("CrossCorrelationImaginaryPart")
    val crossCorrelationImaginaryPart: ComponentsHearingDeviceTransferFunctionMeasurementCrossCorrelationValue010,

    @SerialName("AppPairingId")
    @Contextual
    val appPairingId: UUID,

    @SerialName("UserId")
    val userId: String,

    @SerialName("SchemaId")
    val schemaId: SchemaId,

    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {
    /**
    *
    * Values: ApogeeSlashTransferFunctionMeasurementSlashCrossCorrelation1Slash0Period1Period0
    */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * As the only entry, any other SchemaId text fails decoding; the annotation fixes the
         * serialized form, while value repeats the string for code use.
         */
        @SerialName(value = "Apogee/TransferFunctionMeasurement/CrossCorrelation1/0.1.0") ApogeeSlashTransferFunctionMeasurementSlashCrossCorrelation1Slash0Period1Period0("Apogee/TransferFunctionMeasurement/CrossCorrelation1/0.1.0");
    }

}
