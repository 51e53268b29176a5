/*
 * Models a finished demonstrator-session event for kotlinx.serialization, mapping each property to
 * its wire key through @SerialName; the schema id accepts exactly one version.
 */
package com.galvemex.datalake.client.models

import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasFswEventsApplicationEventsDemonstratorSessionFinished010(
    @SerialName("ApplicationRunId")
    @Contextual
    public val applicationRunId: UUID,
    @SerialName("Duration")
    public val duration: String,
    @SerialName("Sounds")
    public val sounds: List<SchemasFswEventsApplicationEventsDemonstratorSessionFinished010Sounds>,
    @SerialName("SchemaId")
    public val schemaId: SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    public enum class SchemaId(
        public val `value`: String,
    ) {
        /**
         * This is the only constant, so any other SchemaId string fails to decode.
         */
        @SerialName("Fsw/Events/ApplicationEvents/DemonstratorSessionFinished/0.1.0")
        FswSlashEventsSlashApplicationEventsSlashDemonstratorSessionFinishedSlash0Period1Period0("Fsw/Events/ApplicationEvents/DemonstratorSessionFinished/0.1.0"),
    }

    public companion object
}
