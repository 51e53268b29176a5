package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Interval logged ambient classification table.
 *
 * @param hearingDeviceContextId The hearing device context id.
 * @param readOutDateTime The read out date time.
 * @param intervalLoggingAmbientClassificationTable The interval logging ambient classification table items.
 * @param schemaId The schema id.
 * @param dispatcher Data dispatching information about the payload.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100(
    /* The hearing device context id. */
    @SerialName(value = "HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,
    /* The read out date time. */
    @SerialName(value = "ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,
    /* The interval logging ambient classification table items. */
    @SerialName(value = "IntervalLoggingAmbientClassificationTable")
    val intervalLoggingAmbientClassificationTable: List<SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable100IntervalLoggingAmbientClassificationItem>,
    /* The schema id. */
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    /* Data dispatching information about the payload. */
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {

    /**
     * The schema id.
     * Values: MobileSdkSlashHealthSlashIntervalLoggingAmbientClassificationTableSlash1Period0Period0
     */
    @Serializable
    enum class SchemaId (val value: String) {
        /**
         * The serializer writes and reads this enum by the SerialName string, not by the value
         * property, so the two strings must be changed together. This is the only constant, so
         * decoding a payload whose SchemaId holds any other string fails instead of falling back
         * to a default, because kotlinx.serialization rejects unknown enum names.
         */
        @SerialName(value = "MobileSdk/Health/IntervalLoggingAmbientClassificationTable/1.0.0")
        MobileSdkSlashHealthSlashIntervalLoggingAmbientClassificationTableSlash1Period0Period0("MobileSdk/Health/IntervalLoggingAmbientClassificationTable/1.0.0");
    }
}
