/*
 * Describes a fitting-devices-detected event, serialized with kotlinx.serialization under
 * PascalCase JSON keys; the UUID and OffsetDateTime fields are @Contextual, so the serializers
 * module in use must supply serializers for them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher and FittingLogContext default to null and may be absent when decoding; missing
 * required fields make decoding fail.
 */
@Serializable
data class SchemasFswEventsApplicationEventsFittingDevicesDetected010 (
    @SerialName("ApplicationRunId")
    @Contextual
    val applicationRunId: UUID,
    @SerialName("Timestamp")
    @Contextual
    val timestamp: OffsetDateTime,
    @SerialName("ConnectedFittingDevices")
    val connectedFittingDevices: List<@Contextual ComponentsFswFittingDeviceType010>,
    @SerialName("SchemaId")
    val schemaId: SchemasFswEventsApplicationEventsFittingDevicesDetected010.SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("FittingLogContext")
    val fittingLogContext: ComponentsFswFittingLogContext010? = null
) {
    /**
     * Has one constant, so any other SchemaId string fails to decode.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        @SerialName("Fsw/Events/ApplicationEvents/FittingDevicesDetected/0.1.0") FswSlashEventsSlashApplicationEventsSlashFittingDevicesDetectedSlash0Period1Period0("Fsw/Events/ApplicationEvents/FittingDevicesDetected/0.1.0");
    }
}
