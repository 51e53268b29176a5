/*
 * Holds one serializable record: a device context UUID, a readout timestamp, a list of
 * streaming-time items, a schema tag and an optional dispatcher; the UUID and timestamp are
 * contextual, so the Json instance must register serializers for them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only dispatcher has a default, so it may be missing on decode; every other field is required.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable100(
    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,
    @SerialName("ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,
    @SerialName("IntervalLoggingStreamingTimeTable")
    val intervalLoggingStreamingTimeTable: List<SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable100IntervalLoggingStreamingTimeItem>,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * Decoding accepts only the single listed schema string; any other value fails.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The value property repeats the serial name so code can read the schema string without
         * serializing.
         */
        @SerialName("MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.0.0") MobileSdkSlashHealthSlashIntervalLoggingStreamingTimeTableSlash1Period0Period0(
            "MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.0.0",
        ),
    }
}
