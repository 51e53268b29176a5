/*
 * Models one step-count interval logging record for exchange through kotlinx.serialization, using
 * the SerialName strings as wire keys; the nested enum ties each record to one schema id.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The UUID and OffsetDateTime fields are contextual, so the serializer format needs serializers
 * registered for them or encoding fails.
 */
@Serializable
data class SchemasMobileSdkHealthIntervalLoggingStepCountTable100(
    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,
    @SerialName("ReadOutDateTime")
    @Contextual
    val readOutDateTime: OffsetDateTime,
    @SerialName("IntervalLoggingStepCountTable")
    val intervalLoggingStepCountTable: List<SchemasMobileSdkHealthIntervalLoggingStepCountTable100IntervalLoggingStepCountItem>,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null
) {
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * Decoding accepts only this exact string; any other SchemaId value throws.
         */
        @SerialName("MobileSdk/Health/IntervalLoggingStepCountTable/1.0.0")
        MobileSdkSlashHealthSlashIntervalLoggingStepCountTableSlash1Period0Period0("MobileSdk/Health/IntervalLoggingStepCountTable/1.0.0")
    }
}
