/*
 * Models one serialized hearing-device readout: a device context id, readout time, a list of
 * interval logging entries and a fixed schema tag. UUID and OffsetDateTime are contextual, so the
 * Json instance must register serializers for them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher has a null default, so input without it still decodes.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingTimeTable100(
    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,
    @SerialName("ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,
    @SerialName("IntervalLoggingTimeTable")
    val intervalLoggingTimeTable: List<SchemasMobileSdkHealthIntervalLoggingTimeTable100IntervalLoggingTimeItem>,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The enum encodes as this string, so input with any other SchemaId value fails to decode.
         */
        @SerialName("MobileSdk/Health/IntervalLoggingTimeTable/1.0.0")
        MobileSdkSlashHealthSlashIntervalLoggingTimeTableSlash1Period0Period0("MobileSdk/Health/IntervalLoggingTimeTable/1.0.0")
    }
}
