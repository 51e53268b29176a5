/*
 * Models one exception log record for kotlinx.serialization, with each property mapped to a
 * PascalCase JSON key and app, device, thread, dispatcher and build details held in nested types.
 * The OffsetDateTime, UUID and BigDecimal fields are @Contextual, so the Json instance must
 * register serializers for them.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default must appear in the input, or decoding fails; the four nullable ones
 * default to null and may be omitted.
 */
@Serializable
data class SchemasPegasiExceptionLog011(
    @SerialName(value = "AppInfo")
    val appInfo: SchemasPegasiExceptionLog011AppInfo,
    @SerialName(value = "InBackground")
    val inBackground: Boolean,
    @SerialName(value = "DeviceInfo")
    val deviceInfo: SchemasPegasiExceptionLog011DeviceInfo,
    @SerialName(value = "ExceptionTimestamp")
    @Contextual
    val exceptionTimestamp: OffsetDateTime,
    @SerialName(value = "Type")
    val type: String,
    @SerialName(value = "FullExceptionString")
    val fullExceptionString: String,
    @SerialName(value = "Message")
    val message: String,
    @SerialName(value = "Threads")
    val threads: List<SchemasPegasiExceptionLog011Threads>,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "ApplicationRunId")
    @Contextual
    val applicationRunId: UUID? = null,
    @SerialName(value = "RustBuildInfo")
    val rustBuildInfo: ComponentsPegasiRustBuildInfo010? = null,
    @SerialName(value = "MemoryUsedMb")
    @Contextual
    val memoryUsedMb: BigDecimal? = null,
) {

    @Serializable
    enum class SchemaId(
        val value: String,
    ) {
        /**
         * The enum encodes as this SerialName string, so any other SchemaId text fails to decode;
         * value repeats the same text for use in code.
         */
        @SerialName(value = "Pegasi/ExceptionLog/0.1.1")
        PegasiSlashExceptionLogSlash0Period1Period1("Pegasi/ExceptionLog/0.1.1"),
    }
}
