/*
 * Models one read-out of a hearing device's interval-logging activity time table for
 * kotlinx.serialization: a device context id, read-out time, list of time items, fixed schema id
 * and an optional dispatcher. JSON keys are PascalCase through @SerialName. The UUID and
 * OffsetDateTime fields are @Contextual, so their serializers come from the SerializersModule at
 * runtime. The dispatcher defaults to null and may be absent from input.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The hearing device activity time table (interval logging) of the mobile Sdk.
 */
@Serializable

data class SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110 (

    @SerialName(value = "HearingDeviceContextId") @Contextual
    val hearingDeviceContextId: UUID,

    @SerialName(value = "ReadOutDateTime") @Contextual
    val readOutDateTime: OffsetDateTime,

    @SerialName(value = "IntervalLoggingActivityTimeTable")
    val intervalLoggingActivityTimeTable: List<SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110IntervalLoggingActivityTimeItem>,

    @SerialName(value = "SchemaId")
    val schemaId: SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110.SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    /**
     * Values: MobileSdkSlashHealthSlashIntervalLoggingActivityTimeTableSlash1Period1Period0
     */

    @Serializable
    @Suppress("EnumEntryName")
    enum class SchemaId(val value: kotlin.String) {
        /**
         * This is the only entry, so a SchemaId decodes only from this exact string. The value
         * property holds the same text for use in code.
         */
        @SerialName(value = "MobileSdk/Health/IntervalLoggingActivityTimeTable/1.1.0") MobileSdkSlashHealthSlashIntervalLoggingActivityTimeTableSlash1Period1Period0("MobileSdk/Health/IntervalLoggingActivityTimeTable/1.1.0");
    }

}
