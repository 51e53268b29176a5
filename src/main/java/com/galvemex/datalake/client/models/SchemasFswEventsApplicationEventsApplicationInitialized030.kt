package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Event that is dispatched when the fitting software application has been initialized. It describes the application
 * environment and the system.
 */
@Serializable
public data class SchemasFswEventsApplicationEventsApplicationInitialized030(
    /**
     * The run identifier of the current application run, as a UUID.
     */
    @SerialName(value = "ApplicationRunId")
    @Contextual
    public val applicationRunId: UUID,
    @SerialName(value = "Timestamp")
    @Contextual
    public val timestamp: OffsetDateTime,
    @SerialName(value = "ApplicationEnvironment")
    public val applicationEnvironment: ComponentsFswApplicationEnvironment030,
    @SerialName(value = "SystemInfo")
    public val systemInfo: ComponentsFswSystemInfo050,
    @SerialName(value = "SchemaId")
    public val schemaId: SchemaId,
    /**
     * Data describing the dispatcher. Optional; missing when no dispatcher is set.
     */
    @SerialName(value = "Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null
) {
    /**
     * Only one constant exists, so this type matches schema version 0.3.0 and no other.
     */
    @Serializable
    public enum class SchemaId(
        public val `value`: String
    ) {
        /**
         * The constant name spells the same path as `value`, with Slash and Period standing for
         * "/" and ".".
         */
        @SerialName(value = "Fsw/Events/ApplicationEvents/ApplicationInitialized/0.3.0")
        FswSlashEventsSlashApplicationEventsSlashApplicationInitializedSlash0Period3Period0("Fsw/Events/ApplicationEvents/ApplicationInitialized/0.3.0"),
    }
}
