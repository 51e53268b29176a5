/*
 * Models one record that pairs a hearing device context and its read-out time with a list of
 * usage-period items, tagged with a fixed schema id and an optional dispatcher that defaults to
 * null.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100(
    @SerialName(value = "HearingDeviceContextId") @Contextual val hearingDeviceContextId: UUID,
    @SerialName(value = "ReadOutDateTime") @Contextual val readOutDateTime: OffsetDateTime,
    @SerialName(value = "UsagePeriodUnixTimeOfBootTable") val usagePeriodUnixTimeOfBootTable: List<SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable100UsagePeriodUnixTimeOfBootItem>,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null
) {
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * With only this one constant, decoding any other SchemaId string fails.
         */
        @SerialName(value = "MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/1.0.0")
        MobileSdkSlashHealthSlashUsagePeriodUnixTimeOfBootTableSlash1Period0Period0("MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/1.0.0")
    }
}
