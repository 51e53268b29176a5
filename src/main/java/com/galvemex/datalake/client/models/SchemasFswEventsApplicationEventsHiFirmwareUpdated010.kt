/*
 * Models one firmware-updated application event for kotlinx.serialization, mapping PascalCase JSON
 * keys to Kotlin properties. Dispatcher and UpdatedDevices default to null, so input may omit
 * them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasFswEventsApplicationEventsHiFirmwareUpdated010 (
    @SerialName(value = "ApplicationRunId")
    @Contextual
    public val applicationRunId: UUID,
    @SerialName(value = "Timestamp")
    @Contextual
    public val timestamp: OffsetDateTime,
    @SerialName(value = "FittingDevice")
    @Contextual
    public val fittingDevice: ComponentsFswFittingDeviceType010,
    @SerialName(value = "IsParallelUpdate")
    public val isParallelUpdate: Boolean,
    @SerialName(value = "SchemaId")
    public val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "UpdatedDevices")
    public val updatedDevices: List<ComponentsFswHearingDeviceFWUpdate010>? = null
) {
    /**
     * With one constant, decoding any other SchemaId string fails.
     */
    @Serializable
    public enum class SchemaId(public val value: String) {
        /**
         * SerialName sets the JSON text and the value property repeats it, so both must stay
         * identical.
         */
        @SerialName(value = "Fsw/Events/ApplicationEvents/HiFirmwareUpdated/0.1.0")
        FswSlashEventsSlashApplicationEventsSlashHiFirmwareUpdatedSlash0Period1Period0("Fsw/Events/ApplicationEvents/HiFirmwareUpdated/0.1.0"),
    }
}
