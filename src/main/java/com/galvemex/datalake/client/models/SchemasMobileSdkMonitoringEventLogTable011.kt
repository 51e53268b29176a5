/*
 * Serializable record that tags one readout of a hearing device's event log table with its context
 * id, readout time and fixed schema id. UUID and OffsetDateTime are @Contextual, so the Json
 * format needs serializers registered for them.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are the PascalCase SerialName values. The dispatcher field may be missing when
 * decoding because it defaults to null.
 */
@Serializable
public data class SchemasMobileSdkMonitoringEventLogTable011(
    @SerialName(value = "HearingDeviceContextId")
    @Contextual
    public val hearingDeviceContextId: UUID,
    @SerialName(value = "EventLogTable")
    public val eventLogTable: ComponentsHearingDeviceEventLogTable014,
    @SerialName(value = "ReadOutDateTime")
    @Contextual
    public val readOutDateTime: OffsetDateTime,
    @SerialName(value = "SchemaId")
    public val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    public enum class SchemaId(
        public val `value`: String,
    ) {
        /**
         * This is the only constant, so decoding fails for any other SchemaId string.
         */
        @SerialName(value = "MobileSdk/Monitoring/EventLogTable/0.1.1")
        MobileSdkSlashMonitoringSlashEventLogTableSlash0Period1Period1("MobileSdk/Monitoring/EventLogTable/0.1.1"),
    }
}
