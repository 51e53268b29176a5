/*
 * Holds one battery state-of-health readout, linked to a diagnostics result, device context and
 * app pairing, for kotlinx serialization under PascalCase keys. The UUID and OffsetDateTime fields
 * are marked contextual, so their serializers must be registered in the serializers module.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only Dispatcher has a default, so it alone may be absent when decoding.
 */
@Serializable
data class SchemasApogeeBatteryStateOfHealthV2010 (

    @Contextual @SerialName("DiagnosticsResultId")
    val diagnosticsResultId: UUID,

    @Contextual @SerialName("HearingDeviceContextId")
    val hearingDeviceContextId: UUID,

    @Contextual @SerialName("ReadOutDateTime")
    val readOutDateTime: OffsetDateTime,

    @Serializable @SerialName("BatteryStateOfHealth")
    val batteryStateOfHealth: ComponentsHearingDeviceBatteryStateOfHealth020,

    @Contextual @SerialName("AppPairingId")
    val appPairingId: UUID,

    @SerialName("UserId")
    val userId: String,

    @Serializable @SerialName("SchemaId")
    val schemaId: SchemaId,

    @Serializable @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    @Serializable
    enum class SchemaId(val value: String) {

        /**
         * SchemaId has this single constant, so any other SchemaId string fails to decode.
         */
        @SerialName(value = "Apogee/BatteryStateOfHealthV2/0.1.0")
        ApogeeSlashBatteryStateOfHealthV2Slash0Period1Period0("Apogee/BatteryStateOfHealthV2/0.1.0")

    }

}
