package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Cross correlation result of a transfer function measurement.
 *
 * @param diagnosticsResultId The identifier of the diagnostic result
 * @param hearingDeviceContextId The identifier of the hearing device context
 * @param readOutDateTime The date and time of the read-out
 * @param crossCorrelationRealPart Cross correlation value of the real part of the transfer function.
 * @param crossCorrelationImaginaryPart Cross correlation value of the imaginary part of the transfer function.
 * @param appPairingId The application pairing identifier
 * @param userId The user identifier
 * @param schemaId The schema identifier of this record
 * @param dispatcher Optional dispatcher information
 */
@Serializable
data class SchemasApogeeTransferFunctionMeasurementCrossCorrelation2010(

    /* The identifier of the diagnostic result */
    @SerialName("DiagnosticsResultId")
    @Contextual
    val diagnosticsResultId: UUID,

    /* The identifier of the hearing device context */
    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,

    /* The date and time of the read-out */
    @SerialName("ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,

    @SerialName("CrossCorrelationRealPart")
    val crossCorrelationRealPart: ComponentsHearingDeviceTransferFunctionMeasurementCrossCorrelationValue010,

    @SerialName("CrossCorrelationImaginaryPart")
    val crossCorrelationImaginaryPart: ComponentsHearingDeviceTransferFunctionMeasurementCrossCorrelationValue010,

    /* The application pairing identifier */
    @SerialName("AppPairingId")
    @Contextual
    val appPairingId: UUID,

    /* The user identifier */
    @SerialName("UserId")
    val userId: String,

    @SerialName("SchemaId")
    val schemaId: SchemaId,

    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    /**
     * Only one schema id is declared, so decoding a record whose SchemaId is any other string
     * fails with the default enum handling. Each record therefore matches exactly this schema
     * version.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Apogee/TransferFunctionMeasurement/CrossCorrelation2/0.1.0") ApogeeSlashTransferFunctionMeasurementSlashCrossCorrelation2Slash0Period1Period0("Apogee/TransferFunctionMeasurement/CrossCorrelation2/0.1.0");
    }
}
