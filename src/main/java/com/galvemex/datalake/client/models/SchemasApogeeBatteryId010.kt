package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Battery identifier record.
 * @param diagnosticsResultId Identifier of this battery diagnostic result.
 * @param hearingDeviceContextId ID of the hearing device context.
 * @param readOutDateTime Time of the read-out.
 * @param batteryId Battery identifier.
 * @param appPairingId Identifier of the app pairing.
 * @param userId User identifier.
 * @param schemaId The schema's identifier
 * @param dispatcher Optional dispatcher information.
 */
@Serializable
public data class SchemasApogeeBatteryId010(
    @SerialName(value = "DiagnosticsResultId")
    @Contextual
    public val diagnosticsResultId: UUID,
    @SerialName(value = "HearingDeviceContextId")
    @Contextual
    public val hearingDeviceContextId: UUID,
    @SerialName(value = "ReadOutDateTime")
    @Contextual
    public val readOutDateTime: OffsetDateTime,
    /** Battery identifier. */
    @SerialName(value = "BatteryId")
    public val batteryId: Int,
    @SerialName(value = "AppPairingId")
    @Contextual
    public val appPairingId: UUID,
    /** User identifier. */
    @SerialName(value = "UserId")
    public val userId: String,
    @SerialName(value = "SchemaId")
    public val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
) {
    /** The schema's identifier */
    @Serializable
    public enum class SchemaId(public val `value`: kotlin.String) {
        /**
         * The SerialName, not the constant name, is the string written to and read from JSON, so
         * it must stay equal to the value argument. As the only constant, it makes decoding fail
         * for any other SchemaId string, which keeps this class tied to exactly one schema
         * version.
         */
        @SerialName(value = "Apogee/BatteryId/0.1.0")
        ApogeeSlashBatteryIdSlash0Period1Period0("Apogee/BatteryId/0.1.0"),
    }
}
