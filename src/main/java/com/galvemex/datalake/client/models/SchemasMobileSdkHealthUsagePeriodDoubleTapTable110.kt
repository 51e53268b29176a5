/*
 * Kotlinx.serialization model of one double-tap usage record, tied to a hearing device context and
 * a readout time, with a fixed schema id. The UUID and OffsetDateTime fields are @Contextual, so
 * the Json instance needs serializers registered for them.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher defaults to null, so input may leave it out.
 */
@Serializable
public data class SchemasMobileSdkHealthUsagePeriodDoubleTapTable110(
    @SerialName("HearingDeviceContextId") public val hearingDeviceContextId: @Contextual java.util.UUID,
    @SerialName("ReadOutDateTime") public val readOutDateTime: @Contextual java.time.OffsetDateTime,
    @SerialName("UsagePeriodDoubleTapTable") public val usagePeriodDoubleTapTable: List<SchemasMobileSdkHealthUsagePeriodDoubleTapTable110UsagePeriodDoubleTapItem>,
    @SerialName("SchemaId") public val schemaId: SchemaId,
    @SerialName("Dispatcher") public val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    public enum class SchemaId(public val `value`: String) {
        /**
         * This is the only constant, so no other SchemaId string decodes.
         */
        @SerialName(value = "MobileSdk/Health/UsagePeriodDoubleTapTable/1.1.0")
        MobileSdkSlashHealthSlashUsagePeriodDoubleTapTableSlash1Period1Period0("MobileSdk/Health/UsagePeriodDoubleTapTable/1.1.0"),
    }
}
