/*
 * Models one hearing-device exception-log readout as a kotlinx.serialization record with
 * PascalCase JSON keys; the UUID and OffsetDateTime fields are @Contextual, so the Json instance
 * must register serializers for both.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher may be absent from input and then decodes as null.
 */
@Serializable
data class SchemasMobileSdkMonitoringExceptionLogTable011(
    @SerialName("HearingDeviceContextId")
    val hearingDeviceContextId: @Contextual UUID,
    @SerialName("ExceptionLogTable")
    val exceptionLogTable: ComponentsHearingDeviceExceptionLogTable013,
    @SerialName("ReadOutDateTime")
    val readOutDateTime: @Contextual OffsetDateTime,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * JSON carries this path string, not the constant name, and any other string fails to
         * decode.
         */
        @SerialName("MobileSdk/Monitoring/ExceptionLogTable/0.1.1")
        MobileSdkSlashMonitoringSlashExceptionLogTableSlash0Period1Period1("MobileSdk/Monitoring/ExceptionLogTable/0.1.1"),
    }
}
