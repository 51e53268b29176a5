/*
 * Holds one serialized health record: a device context id, a readout time, a list of streaming
 * time items, a fixed schema id and an optional dispatcher that defaults to null. UUID and
 * OffsetDateTime are @Contextual, so the serializers module must register serializers for them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable110(
    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,
    @SerialName("ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,
    @SerialName("IntervalLoggingStreamingTimeTable")
    val intervalLoggingStreamingTimeTable: List<SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable110IntervalLoggingStreamingTimeItem>,
    @SerialName("SchemaId")
    val schemaId: SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable110.SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    /**
     * With one constant, decoding any other SchemaId string fails.
     */
    @Serializable
    enum class SchemaId(
        val value: String
    ) {
        @SerialName("MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.1.0")
        MobileSdkSlashHealthSlashIntervalLoggingStreamingTimeTableSlash1Period1Period0("MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.1.0")
    }
}
