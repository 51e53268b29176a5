/*
 * Holds one readout of per-usage-period exercise minutes for a hearing device context, tagged with
 * a fixed schema identifier. The UUID and OffsetDateTime fields are contextual, so the Json format
 * in use must register serializers for both or serialization fails.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding throws if any of the first four keys is missing; only Dispatcher may be absent, and it
 * then defaults to null.
 */
@Serializable
data class SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable100 (
    @Contextual @SerialName(value = "HearingDeviceContextId") val hearingDeviceContextId: UUID,
    @Contextual @SerialName(value = "ReadOutDateTime") val readOutDateTime: OffsetDateTime,
    @SerialName(value = "UsagePeriodExerciseMinutesTable") val usagePeriodExerciseMinutesTable: List<SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable100UsagePeriodExerciseMinutesItem>,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null
)
{
    /**
     * Values: MobileSdkSlashHealthSlashUsagePeriodExerciseMinutesTableSlash1Period0Period0
     */
    @Serializable
    public enum class SchemaId(public val value: String) {
        /**
         * This is the sole constant, so decoding rejects any other SchemaId string.
         */
        @SerialName(value = "MobileSdk/Health/UsagePeriodExerciseMinutesTable/1.0.0") MobileSdkSlashHealthSlashUsagePeriodExerciseMinutesTableSlash1Period0Period0("MobileSdk/Health/UsagePeriodExerciseMinutesTable/1.0.0");
    }
}
