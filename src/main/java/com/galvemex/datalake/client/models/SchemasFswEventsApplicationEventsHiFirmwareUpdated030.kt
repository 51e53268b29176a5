/*
 * Holds one firmware-update event as a kotlinx.serialization model, with each JSON key fixed by
 * its SerialName. The Contextual fields are encoded by serializers that must be registered in the
 * Json instance's SerializersModule at runtime.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher and UpdatedDevices default to null, so input may leave them out; on encode they are
 * dropped unless encodeDefaults is enabled.
 */
@Serializable
data class SchemasFswEventsApplicationEventsHiFirmwareUpdated030(
    @SerialName("ApplicationRunId")
    @Contextual
    val applicationRunId: UUID,
    @SerialName("Timestamp")
    @Contextual
    val timestamp: OffsetDateTime,
    @SerialName("FittingDevice")
    @Contextual
    val fittingDevice: ComponentsFswFittingDeviceType010,
    @SerialName("IsParallelUpdate")
    val isParallelUpdate: Boolean,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("UpdatedDevices")
    val updatedDevices: List<ComponentsFswHearingDeviceFWUpdate030>? = null,
) {
    /**
     * With a single constant, decoding succeeds only for this exact schema string; any other value
     * throws.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {

        /**
         * The SerialName sets the text written on the wire, and the constructor value repeats it
         * for use in code.
         */
        @SerialName("Fsw/Events/ApplicationEvents/HiFirmwareUpdated/0.3.0")
        FswSlashEventsSlashApplicationEventsSlashHiFirmwareUpdatedSlash0Period3Period0("Fsw/Events/ApplicationEvents/HiFirmwareUpdated/0.3.0"),
    }
}
