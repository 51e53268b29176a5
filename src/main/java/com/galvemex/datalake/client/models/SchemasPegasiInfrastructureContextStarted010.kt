/*
 * Holds one event record tied to an application run, for serialization with kotlinx.serialization
 * under PascalCase keys. The UUID and OffsetDateTime fields are marked Contextual, so the
 * serializers module in use must supply serializers for those types.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first four fields are required when decoding; a missing Dispatcher or
 * ApplicationInstallationId key decodes as null.
 */
@Serializable
public data class SchemasPegasiInfrastructureContextStarted010(
    @SerialName(value = "ApplicationRunId")
    @Contextual
    public val applicationRunId: UUID,
    @SerialName(value = "RustBuildInfo")
    public val rustBuildInfo: ComponentsPegasiRustBuildInfo010,
    @SerialName(value = "Timestamp")
    @Contextual
    public val timestamp: OffsetDateTime,
    @SerialName(value = "SchemaId")
    public val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "ApplicationInstallationId")
    @Contextual
    public val applicationInstallationId: UUID? = null,
) {
    /**
     * Values: PegasiSlashInfrastructureSlashContextStartedSlash0Period1Period0
     */
    @Serializable
    public enum class SchemaId(
        public val `value`: String,
    ) {
        /**
         * The enum constant is encoded as this path-like string rather than its Kotlin name, and
         * the value property holds the same string.
         */
        @SerialName(value = "Pegasi/Infrastructure/ContextStarted/0.1.0")
        PegasiSlashInfrastructureSlashContextStartedSlash0Period1Period0("Pegasi/Infrastructure/ContextStarted/0.1.0"),
    }
}
