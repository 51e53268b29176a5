/*
 * Describes one exception log record as a kotlinx.serialization model, mapping each property to a
 * PascalCase JSON key through its SerialName. The UUID, OffsetDateTime, BigDecimal and device-type
 * fields are marked Contextual, so the Json instance must have serializers for them registered in
 * its module. Properties without defaults must be present when decoding, while the nullable ones
 * default to null and may be missing.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ## Overview
 *
 * This schema represents an exception log.
 */
@Serializable
data class SchemasFswFswExceptionLog050(
    /**
     * Unique identifier for the application run.
     */
    @Contextual()
    @SerialName("ApplicationRunId")
    val applicationRunId: UUID,

    @Contextual()
    @SerialName("Timestamp")
    val timestamp: OffsetDateTime,

    @SerialName("Type")
    val type: String,

    @SerialName("FullExceptionString")
    val fullExceptionString: String,

    @SerialName("StackTrace")
    val stackTrace: String,

    @SerialName("Message")
    val message: String,

    @SerialName("IsTerminal")
    val isTerminal: Boolean,

    @Contextual()
    @SerialName("MemoryUsedMb")
    val memoryUsedMb: BigDecimal,

    @SerialName("SchemaId")
    val schemaId: SchemaId,

    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

    @SerialName("FittingLogContext")
    val fittingLogContext: ComponentsFswFittingLogContext010? = null,

    @Contextual()
    @SerialName("FittingDeviceType")
    val fittingDeviceType: ComponentsFswFittingDeviceType010? = null,

    @SerialName("HiType")
    val hiType: List<@Serializable SchemasFswFswExceptionLog050HiType>? = null,

    @SerialName("Threads")
    val threads: List<@Serializable ComponentsFswThread010>? = null,
) {
    /**
     * The serializer reads and writes the SerialName of each constant, not the value property, so
     * a SchemaId string with no matching constant fails decoding.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The SerialName and value repeat the same string, and they must be changed together to
         * stay in step.
         */
        @SerialName("Fsw/FswExceptionLog/0.5.0") FswSlashFswExceptionLogSlash0Period5Period0("Fsw/FswExceptionLog/0.5.0");
    }
}
