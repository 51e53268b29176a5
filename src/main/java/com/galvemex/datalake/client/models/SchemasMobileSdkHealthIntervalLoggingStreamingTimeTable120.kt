/*
 * Holds one read-out of an interval logging streaming time table for a hearing device context,
 * mapped to JSON keys through SerialName. The id and timestamp are Contextual, so their
 * serializers must be registered at runtime.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher defaults to null, so JSON without that key still decodes.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120(
    @Contextual
    @SerialName(value = "HearingDeviceContextId")
    val hearingDeviceContextId: UUID,
    @Contextual
    @SerialName(value = "ReadOutDateTime")
    val readOutDateTime: OffsetDateTime,
    @SerialName(value = "IntervalLoggingStreamingTimeTable")
    val intervalLoggingStreamingTimeTable: List<SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120IntervalLoggingStreamingTimeItem>,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * Values: MobileSdkSlashHealthSlashIntervalLoggingStreamingTimeTableSlash1Period2Period0
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * This is the only accepted schema id, so decoding any other string fails by default.
         */
        @SerialName(value = "MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.2.0")
        MobileSdkSlashHealthSlashIntervalLoggingStreamingTimeTableSlash1Period2Period0("MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.2.0"),
    }
}
