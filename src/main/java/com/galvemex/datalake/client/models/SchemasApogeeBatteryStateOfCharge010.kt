/*
 * Holds one battery state-of-charge readout as a serializable record whose JSON keys come from
 * SerialName and whose SchemaId enum allows a single schema string.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contextual fields need UUID and OffsetDateTime serializers registered in the serializer module,
 * and Dispatcher may be absent, decoding as null.
 */
@Serializable
data class SchemasApogeeBatteryStateOfCharge010 (
    @SerialName("DiagnosticsResultId") @Contextual val diagnosticsResultId: UUID,
    @SerialName("HearingDeviceContextId") @Contextual val hearingDeviceContextId: UUID,
    @SerialName("ReadOutDateTime") @Contextual val readOutDateTime: OffsetDateTime,
    @SerialName("BsocLevel") val bsocLevel: Int,
    @SerialName("AppPairingId") @Contextual val appPairingId: UUID,
    @SerialName("UserId") val userId: String,
    @SerialName("SchemaId") val schemaId: SchemaId,
    @SerialName("Dispatcher") val dispatcher: ComponentsDispatcher010? = null
) {
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * As the only constant, it makes any other schema string fail to decode.
         */
        @SerialName("Apogee/BatteryStateOfCharge/0.1.0") ApogeeSlashBatteryStateOfChargeSlash0Period1Period0("Apogee/BatteryStateOfCharge/0.1.0"),
    }

}
