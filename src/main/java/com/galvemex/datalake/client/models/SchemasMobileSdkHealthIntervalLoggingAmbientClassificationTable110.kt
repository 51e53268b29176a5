/*
 * Holds one serializable readout of interval-logged ambient classification items for a hearing
 * device context, tagged with a schema identifier. Each property maps to the JSON key in its
 * SerialName; UUID and OffsetDateTime are Contextual, so serializers for them must be registered
 * before encoding or decoding.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher defaults to null, so input may omit it; the other properties are required.
 */
@Serializable
public data class SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110(
    @SerialName("HearingDeviceContextId")
    @Contextual
    public val hearingDeviceContextId: UUID,
    @SerialName("ReadOutDateTime")
    @Contextual
    public val readOutDateTime: OffsetDateTime,
    @SerialName("IntervalLoggingAmbientClassificationTable")
    public val intervalLoggingAmbientClassificationTable:
            List<SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110IntervalLoggingAmbientClassificationItem>,
    @SerialName("SchemaId")
    public val schemaId: SchemaId,
    @SerialName("Dispatcher")
    public val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * The value repeats the SerialName string, so code can read the identifier without a
     * serializer.
     */
    @Serializable
    public enum class SchemaId(
        public val `value`: String,
    ) {
        /**
         * This is the only constant, so decoding rejects any other SchemaId string.
         */
        @SerialName("MobileSdk/Health/IntervalLoggingAmbientClassificationTable/1.1.0")
        MobileSdkSlashHealthSlashIntervalLoggingAmbientClassificationTableSlash1Period1Period0("MobileSdk/Health/IntervalLoggingAmbientClassificationTable/1.1.0"),
    }
}
