package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasApogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint2010(
    /**
     * This Id is required.
     */
    @Contextual
    @SerialName("DiagnosticsResultId")
    val diagnosticsResultId: UUID,
    /**
     * This Id is required.
     */
    @Contextual
    @SerialName("HearingDeviceContextId")
    val hearingDeviceContextId: UUID,
    /**
     * This field is required.
     */
    @Contextual
    @SerialName("ReadOutDateTime")
    val readOutDateTime: OffsetDateTime,
    /**
     * This field is required.
     */
    @SerialName("AutoCorrelationValue")
    val autoCorrelationValue: ComponentsHearingDeviceTransferFunctionMeasurementAutoCorrelationValue010,
    /**
     * This field is required.
     */
    @Contextual
    @SerialName("AppPairingId")
    val appPairingId: UUID,
    /**
     * This field is required.
     */
    @SerialName("UserId")
    val userId: String,
    /**
     * This field is required.<br/>The schema id with version number.
     */
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * The schema id with version number.
     */
    @Serializable
    public enum class SchemaId(public val `value`: String) {
        /**
         * The wire form is this SerialName, not the constant name; keep it equal to value. Any
         * other schema id string fails to decode.
         */
        @SerialName("Apogee/TransferFunctionMeasurement/AutoCorrelationMeasurementPoint2/0.1.0")
        ApogeeSlashTransferFunctionMeasurementSlashAutoCorrelationMeasurementPoint2Slash0Period1Period0("Apogee/TransferFunctionMeasurement/AutoCorrelationMeasurementPoint2/0.1.0"),
    }
}
