/*
 * Declares a serializable record for one auto-correlation measurement point, mapping each property
 * to its JSON key through @SerialName. The UUID and timestamp fields rely on contextual
 * serializers supplied by the Json instance, and the schema identifier is limited to a single enum
 * value.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the dispatcher has a default, so it is the only property whose key may be missing when
 * decoding.
 */
@Serializable
data class SchemasApogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint1010 (

    @SerialName(value = "DiagnosticsResultId")
    @Contextual
    val diagnosticsResultId: UUID,

    @SerialName(value = "HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,

    @SerialName(value = "ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,

    @SerialName(value = "AutoCorrelationValue")
    val autoCorrelationValue: ComponentsHearingDeviceTransferFunctionMeasurementAutoCorrelationValue010,

    @SerialName(value = "AppPairingId")
    @Contextual
    val appPairingId: UUID,

    @SerialName(value = "UserId")
    val userId: String,

    @SerialName(value = "SchemaId")
    val schemaId: SchemasApogeeTransferFunctionMeasurementAutoCorrelationMeasurementPoint1010.SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {
    /**
     * With one constant, decoding fails for any other SchemaId string.
     */
    @Serializable
    enum class SchemaId(val value: String) {

        @SerialName("Apogee/TransferFunctionMeasurement/AutoCorrelationMeasurementPoint1/0.1.0")
        ApogeeSlashTransferFunctionMeasurementSlashAutoCorrelationMeasurementPoint1Slash0Period1Period0("Apogee/TransferFunctionMeasurement/AutoCorrelationMeasurementPoint1/0.1.0");

    }

}
