package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Indicates that the application was initialized
 *
 * @param applicationRunId The id that identifies this run of the application
 * @param timestamp The client timestamp of the event creation
 * @param schemaId The schema id of the event
 */
@Serializable
data class SchemasFswEventsApplicationEventsApplicationInitialized040(
    /* The id that identifies this run of the application */
    @Contextual
    @SerialName(value = "ApplicationRunId") val applicationRunId: UUID,
    /* The client timestamp of the event creation */
    @Contextual
    @SerialName(value = "Timestamp") val timestamp: OffsetDateTime,
    @SerialName(value = "ApplicationEnvironment") val applicationEnvironment: ComponentsFswApplicationEnvironment030,
    @SerialName(value = "SystemInfo") val systemInfo: ComponentsFswSystemInfo060,
    /* The schema id of the event */
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null
) {

    /**
     * Values: FswSlashEventsSlashApplicationEventsSlashApplicationInitializedSlash0Period4Period0
     */

    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * The serial name is the exact string written to and read from JSON, and value repeats it
         * for code use, so the two must stay identical. As the only constant, it means decoding
         * with default settings fails for any other schema id, such as a different version.
         */
        @SerialName(value = "Fsw/Events/ApplicationEvents/ApplicationInitialized/0.4.0") FswSlashEventsSlashApplicationEventsSlashApplicationInitializedSlash0Period4Period0("Fsw/Events/ApplicationEvents/ApplicationInitialized/0.4.0");
    }
}
