/*
 * Models one firmware-updated event record for kotlinx.serialization, mapping PascalCase JSON keys
 * to Kotlin properties. The UUID, timestamp and fitting-device fields are @Contextual, so their
 * serializers must be registered in the SerializersModule in use. Dispatcher and UpdatedDevices
 * are optional, while SchemaId admits one fixed value.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without defaults are required when decoding, so a missing key makes decoding fail,
 * while absent Dispatcher or UpdatedDevices keys decode as null.
 */
@Serializable
data class SchemasFswEventsApplicationEventsHiFirmwareUpdated020 (

    @Contextual
    @SerialName(value = "ApplicationRunId")
    val applicationRunId: UUID,

    @Contextual
    @SerialName(value = "Timestamp")
    val timestamp: OffsetDateTime,

    @Contextual
    @SerialName(value = "FittingDevice")
    val fittingDevice: ComponentsFswFittingDeviceType010,

    @SerialName(value = "IsParallelUpdate")
    val isParallelUpdate: kotlin.Boolean,

    @SerialName(value = "SchemaId")
    val schemaId: SchemasFswEventsApplicationEventsHiFirmwareUpdated020.SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

    @SerialName(value = "UpdatedDevices")
    val updatedDevices: List<ComponentsFswHearingDeviceFWUpdate020>? = null

) {

    /**
     * Values: `FswSlashEventsSlashApplicationEventsSlashHiFirmwareUpdatedSlash0Period2Period0`
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {

        /**
         * This SerialName is the string written and read on the wire, so decoding any other
         * SchemaId string fails.
         */
        @SerialName(value = "Fsw/Events/ApplicationEvents/HiFirmwareUpdated/0.2.0")
        FswSlashEventsSlashApplicationEventsSlashHiFirmwareUpdatedSlash0Period2Period0("Fsw/Events/ApplicationEvents/HiFirmwareUpdated/0.2.0");

    }


}
