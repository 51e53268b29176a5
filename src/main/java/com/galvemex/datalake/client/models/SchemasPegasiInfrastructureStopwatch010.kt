package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Stopwatch to measure duration of an action.
 *
 * @param applicationRunId Indicates unique identifier of application or run.
 * @param id Indicates unique identifier of the thing that this measurement was made for.
 * @param started Indicates when the stopwatch was started.
 * @param stopped Indicates when the stopwatch was stopped.
 * @param duration The measured duration.
 * @param context The context in which this execution uses the stopwatch.
 */
@Serializable
data class SchemasPegasiInfrastructureStopwatch010 (
    @SerialName(value = "ApplicationRunId")
    @Contextual
    val applicationRunId: UUID,
    @SerialName(value = "Id")
    val id: String,
    @SerialName(value = "Started")
    @Contextual
    val started: OffsetDateTime,
    @SerialName(value = "Stopped")
    @Contextual
    val stopped: OffsetDateTime,
    @SerialName(value = "Duration")
    val duration: String,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    /* The context in which this execution uses the stopwatch. */
    @SerialName(value = "Context")
    val context: String? = null
) {

    /**
     * Values: "Pegasi/Infrastructure/Stopwatch/0.1.0"
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The SerialName text is what goes on the wire, and value repeats it for use in code, so
         * the two must change together. Since this is the only constant, decoding a payload whose
         * SchemaId holds any other string fails instead of producing an object.
         */
        @SerialName(value = "Pegasi/Infrastructure/Stopwatch/0.1.0") PegasiSlashInfrastructureSlashStopwatchSlash0Period1Period0("Pegasi/Infrastructure/Stopwatch/0.1.0");
    }

}
