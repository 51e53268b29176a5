/*
 * Holds one logged record: a device context id and a read-out time (both need contextual
 * serializers registered with the format), a list of conversational classification items and a
 * schema id. The JSON keys are the PascalCase names given in SerialName.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Dispatcher is the only optional field and decodes to null when absent. A missing key for any
 * other field makes decoding fail.
 */
@Serializable
public data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020(
    @Contextual @SerialName("HearingDeviceContextId") public val hearingDeviceContextId: UUID,
    @Contextual @SerialName("ReadOutDateTime") public val readOutDateTime: OffsetDateTime,
    @SerialName("IntervalLoggingConversationalClassificationTable") public val intervalLoggingConversationalClassificationTable: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItem>,
    @SerialName("SchemaId") public val schemaId: SchemaId,
    @SerialName("Dispatcher") public val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * There is only one constant, so a record with any other SchemaId string fails to decode.
     */
    @Serializable
    public enum class SchemaId(public val `value`: kotlin.String) {
        /**
         * The SerialName string is what gets encoded, not the Kotlin constant name.
         */
        @SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingConversationalClassificationTable/0.2.0")
        MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingConversationalClassificationTableSlash0Period2Period0("MobileSdk/HearingDeviceLogging/IntervalLoggingConversationalClassificationTable/0.2.0"),
    }

    /**
     * The companion is empty, so it serves only as a target for extension functions.
     */
    public companion object
}
