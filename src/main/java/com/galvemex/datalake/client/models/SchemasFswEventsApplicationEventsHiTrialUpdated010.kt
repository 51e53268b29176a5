/*
 * Decodes and encodes one event record, mapping PascalCase JSON keys to Kotlin properties. The
 * @Contextual fields need serializers registered in the format's serializers module at runtime.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The five properties without defaults are required, so decoding fails if any of their keys is
 * missing.
 */
@Serializable
public data class SchemasFswEventsApplicationEventsHiTrialUpdated010 (

    @SerialName("ApplicationRunId")
    @Contextual
    public val applicationRunId: UUID,

    @SerialName("Timestamp")
    @Contextual
    public val timestamp: OffsetDateTime,

    @SerialName("FittingDevice")
    @Contextual
    public val fittingDevice: ComponentsFswFittingDeviceType010,

    @SerialName("IsParallelUpdate")
    public val isParallelUpdate: Boolean,

    @SerialName("SchemaId")
    public val schemaId: SchemaId,

    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,

    @SerialName("UpdatedDevices")
    public val updatedDevices: List<ComponentsFswHearingDeviceTrialUpdate010>? = null

) {

    /**
     * There is a single constant, so any other schema identifier string fails to decode.
     */
    @Serializable
    public enum class SchemaId (public val value: kotlin.String) {

        /**
         * The JSON form uses this path string, not the constant's name.
         */
        @SerialName("Fsw/Events/ApplicationEvents/HiTrialUpdated/0.1.0")
        FswSlashEventsSlashApplicationEventsSlashHiTrialUpdatedSlash0Period1Period0("Fsw/Events/ApplicationEvents/HiTrialUpdated/0.1.0")

    }

}
