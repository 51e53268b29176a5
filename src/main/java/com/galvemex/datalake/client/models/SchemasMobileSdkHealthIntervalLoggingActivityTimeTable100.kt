/*
 * A serializable record that ties a hearing device context id and read-out time to a list of
 * interval logging activity time items, tagged by a fixed schema id and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class SchemasMobileSdkHealthIntervalLoggingActivityTimeTable100(
    @SerialName("HearingDeviceContextId")
    @Contextual
    public val hearingDeviceContextId: UUID,
    @SerialName("ReadOutDateTime")
    @Contextual
    public val readOutDateTime: OffsetDateTime,
    @SerialName("IntervalLoggingActivityTimeTable")
    public val intervalLoggingActivityTimeTable: List<SchemasMobileSdkHealthIntervalLoggingActivityTimeTable100IntervalLoggingActivityTimeItem>,
    @SerialName("SchemaId")
    public val schemaId: SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    public enum class SchemaId(
        public val `value`: kotlin.String,
    ) {
        /**
         * Encodes and decodes as this SerialName string, so any other SchemaId text fails
         * decoding.
         */
        @SerialName("MobileSdk/Health/IntervalLoggingActivityTimeTable/1.0.0")
        MobileSdkSlashHealthSlashIntervalLoggingActivityTimeTableSlash1Period0Period0("MobileSdk/Health/IntervalLoggingActivityTimeTable/1.0.0"),
    }
}
