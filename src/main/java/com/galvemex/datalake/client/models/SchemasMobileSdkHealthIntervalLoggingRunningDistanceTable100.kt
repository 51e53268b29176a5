/*
 * Models one running-distance interval log read out for a hearing device context at a given time,
 * tagged with a fixed schema identifier. UUID and OffsetDateTime are marked contextual, so the
 * Json instance must register serializers for both or encoding fails.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only Dispatcher has a default, so input without it still decodes; every other field is required.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100(

    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,

    @SerialName("ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,

    @SerialName("IntervalLoggingRunningDistanceTable")
    val intervalLoggingRunningDistanceTable: List<SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable100IntervalLoggingRunningDistanceItem>,

    @SerialName("SchemaId")
    val schemaId: SchemaId,

    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    /**
    * Values: MobileSdkSlashHealthSlashIntervalLoggingRunningDistanceTableSlash1Period0Period0
    */
    @Serializable
    enum class SchemaId(val value: String) {

        /**
         * JSON carries this path string, not the constant name; any other SchemaId string fails to
         * decode.
         */
        @SerialName(value = "MobileSdk/Health/IntervalLoggingRunningDistanceTable/1.0.0")
        MobileSdkSlashHealthSlashIntervalLoggingRunningDistanceTableSlash1Period0Period0("MobileSdk/Health/IntervalLoggingRunningDistanceTable/1.0.0");
    }
}
