/*
 * Serializes one read-out record with kotlinx.serialization: a hearing device context id, the
 * read-out time, a list of conversational classification items, a schema id, and an optional
 * dispatcher. The UUID and OffsetDateTime fields are marked contextual, so the serializers module
 * must provide serializers for those types, or encoding and decoding them fails at runtime. The
 * dispatcher defaults to null, so input may leave it out.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param hearingDeviceContextId
 * @param readOutDateTime
 * @param intervalLoggingConversationalClassificationTable
 * @param dispatcher
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010 (
    @SerialName(value = "HearingDeviceContextId")
    @Contextual val hearingDeviceContextId: UUID,
    @SerialName(value = "ReadOutDateTime")
    @Contextual val readOutDateTime: OffsetDateTime,
    @SerialName(value = "IntervalLoggingConversationalClassificationTable")
    val intervalLoggingConversationalClassificationTable: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010IntervalLoggingConversationalClassificationItem>,
    @SerialName(value = "SchemaId")
    val schemaId: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable010.SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

) {

    /**
     *
     *
     * Values: MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingConversationalClassificationTableSlash0Period1Period0
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {

        /**
         * The JSON text comes from this SerialName and not from the value property, which holds
         * the same string. Decoding any other schema id string fails, because this is the enum's
         * only constant.
         */
        @SerialName(value = "MobileSdk/HearingDeviceLogging/IntervalLoggingConversationalClassificationTable/0.1.0")
        MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingConversationalClassificationTableSlash0Period1Period0("MobileSdk/HearingDeviceLogging/IntervalLoggingConversationalClassificationTable/0.1.0");
    }

    /**
     * The empty companion object gives extension functions a place to attach, so they can be
     * called on the class name.
     */
    companion object
}
