/*
 * Describes one application-initialized event for kotlinx.serialization, with each property bound
 * to a PascalCase JSON key. UUID and OffsetDateTime are @Contextual, so the Json instance needs
 * serializers registered for them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only Dispatcher has a default, so it may be absent and decodes to null; any other missing key
 * fails decoding.
 */
@Serializable
data class SchemasFswEventsApplicationEventsApplicationInitialized010(
    @Contextual
    @SerialName(value = "ApplicationRunId")
    val applicationRunId: UUID,
    @Contextual
    @SerialName(value = "Timestamp")
    val timestamp: OffsetDateTime,
    @SerialName(value = "ApplicationEnvironment")
    val applicationEnvironment: ComponentsFswApplicationEnvironment030,
    @SerialName(value = "SystemInfo")
    val systemInfo: ComponentsFswSystemInfo030,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    /**
     * With a single constant, any other SchemaId string is rejected when decoding.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The serial name sets the JSON text, and value repeats it for use in code.
         */
        @SerialName(value = "Fsw/Events/ApplicationEvents/ApplicationInitialized/0.1.0")
        FswSlashEventsSlashApplicationEventsSlashApplicationInitializedSlash0Period1Period0("Fsw/Events/ApplicationEvents/ApplicationInitialized/0.1.0");
    }
}
