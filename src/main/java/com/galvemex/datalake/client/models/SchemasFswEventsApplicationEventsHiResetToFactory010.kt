package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Physical data schema for Hi Codec and HI app's reset to factory settings event.
 *
 * @param applicationRunId Unique ID for tracking a run of the application.
 * @param timestamp Time of the event.
 * @param fittingDevice Type of the fitting device.
 * @param isParallelUpdate If parallel update was used.
 * @param schemaId Schema id with schema name and version.
 * @param dispatcher Instance of a particular dispatch unit.
 * @param updatedDevices Information about hearing device(s) that are involved in the current update.
 */
@Serializable
data class SchemasFswEventsApplicationEventsHiResetToFactory010(
    @SerialName(value = "ApplicationRunId") 
    @Contextual
    val applicationRunId: UUID,
    @SerialName(value = "Timestamp") 
    @Contextual
    val timestamp: OffsetDateTime,
    @SerialName(value = "FittingDevice") 
    @Contextual
    val fittingDevice: ComponentsFswFittingDeviceType010,
    @SerialName(value = "IsParallelUpdate") 
    val isParallelUpdate: Boolean,
    @SerialName(value = "SchemaId") 
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") 
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "UpdatedDevices") 
    val updatedDevices: List<ComponentsFswHearingDeviceResetToFactory010>? = null
) {

    /**
     * Schema id with schema name and version.
     *
     * Values: FswSlashEventsSlashApplicationEventsSlashHiResetToFactorySlash0Period1Period0
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * The JSON carries this string, not the constant name, so it must match the value passed
         * to the constructor. Because this is the only constant, decoding fails for any other
         * schema id or version. Renaming the constant does not change the serialized form, but
         * editing this string breaks the match with stored events.
         */
        @SerialName(value = "Fsw/Events/ApplicationEvents/HiResetToFactory/0.1.0")
        FswSlashEventsSlashApplicationEventsSlashHiResetToFactorySlash0Period1Period0("Fsw/Events/ApplicationEvents/HiResetToFactory/0.1.0")
    }
}
