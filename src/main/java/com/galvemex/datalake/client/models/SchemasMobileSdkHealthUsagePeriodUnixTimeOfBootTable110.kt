/*
 * Serializable model for a device boot-time usage table: a hearing device context id, a read-out
 * timestamp, the table's items, a fixed schema id and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * UUID and OffsetDateTime are contextual, so the Json instance needs serializers for them in its
 * SerializersModule. Dispatcher is the only field with a default and may be absent from input.
 */
@Serializable

data class SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110 (

    @SerialName(value = "HearingDeviceContextId") @Contextual val hearingDeviceContextId: UUID,

    @SerialName(value = "ReadOutDateTime") @Contextual val readOutDateTime: OffsetDateTime,

    @SerialName(value = "UsagePeriodUnixTimeOfBootTable") val usagePeriodUnixTimeOfBootTable: kotlin.collections.List<SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110UsagePeriodUnixTimeOfBootItem>,

    @SerialName(value = "SchemaId") val schemaId: SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110.SchemaId,

    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null

) {

    /**
     * Values: MobileSdkSlashHealthSlashUsagePeriodUnixTimeOfBootTableSlash1Period1Period0
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {

        /**
         * Only one schema id is accepted, so decoding input with any other SchemaId string fails.
         */
        @SerialName(value = "MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/1.1.0") MobileSdkSlashHealthSlashUsagePeriodUnixTimeOfBootTableSlash1Period1Period0("MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/1.1.0");
    }
}
