/*
 * Holds one battery state-of-health readout for JSON exchange through kotlinx.serialization, with
 * each property mapped to a PascalCase key. The UUID and OffsetDateTime fields are @Contextual, so
 * the Json instance needs serializers for them in its SerializersModule. Dispatcher alone may be
 * absent and defaults to null.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a battery's state of health.
 */
@Serializable
data class SchemasApogeeBatteryStateOfHealth010(
    @Contextual
    @SerialName(value = "DiagnosticsResultId")
    val diagnosticsResultId: UUID,
    @Contextual
    @SerialName(value = "HearingDeviceContextId")
    val hearingDeviceContextId: UUID,
    @Contextual
    @SerialName(value = "ReadOutDateTime")
    val readOutDateTime: OffsetDateTime,
    @SerialName(value = "BatteryStateOfHealth")
    val batteryStateOfHealth: ComponentsHearingDeviceBatteryStateOfHealth010,
    @Contextual
    @SerialName(value = "AppPairingId")
    val appPairingId: UUID,
    @SerialName(value = "UserId")
    val userId: String,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
) {

    /**
     * With one constant, this schema string is the only SchemaId that decodes by default.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * The wire name is the schema path, not the constant name.
         */
        @SerialName(value = "Apogee/BatteryStateOfHealth/0.1.0")
        ApogeeSlashBatteryStateOfHealthSlash0Period1Period0("Apogee/BatteryStateOfHealth/0.1.0"),
    }
}
