/*
 * Models one serializable payload: a hearing device context id, a readout timestamp, a list of
 * usage period items, a fixed schema id and an optional dispatcher. The UUID and OffsetDateTime
 * fields are @Contextual, so the Json instance needs serializers for them in its
 * SerializersModule.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class SchemasMobileSdkHealthUsagePeriodTimeTable100 (

    @SerialName(value = "HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,

    @SerialName(value = "ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,

    @SerialName(value = "UsagePeriodTimeTable")
    val usagePeriodTimeTable: List<SchemasMobileSdkHealthUsagePeriodTimeTable100UsagePeriodTimeItem>,

    @SerialName(value = "SchemaId")
    val schemaId: SchemasMobileSdkHealthUsagePeriodTimeTable100.SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null

) {

    /**
     * Values: MobileSdkSlashHealthSlashUsagePeriodTimeTableSlash1Period0Period0
     */

    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Health/UsagePeriodTimeTable/1.0.0") MobileSdkSlashHealthSlashUsagePeriodTimeTableSlash1Period0Period0("MobileSdk/Health/UsagePeriodTimeTable/1.0.0"),
    }

}
