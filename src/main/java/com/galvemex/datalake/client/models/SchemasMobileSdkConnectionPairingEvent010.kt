/*
 * Describes one pairing event as a kotlinx.serialization record, mapping each property to a
 * capitalized JSON key. The UUID, OffsetDateTime, status and failure-reason fields are marked
 * @Contextual, so encoding or decoding needs a serializers module that supplies a serializer for
 * each of those types.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first seven properties have no default, so decoding fails when any of their keys is missing;
 * the last four default to null and may be left out.
 */
@Serializable
data class SchemasMobileSdkConnectionPairingEvent010(
    @SerialName("HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,
    @SerialName("Start")
    @Contextual
    val start: OffsetDateTime,
    @SerialName("End")
    @Contextual
    val end: OffsetDateTime,
    @SerialName("Status")
    @Contextual
    val status: SchemasMobileSdkConnectionPairingEvent010Status,
    @SerialName("AppPairingId")
    @Contextual
    val appPairingId: UUID,
    @SerialName("AppSessionId")
    @Contextual
    val appSessionId: UUID,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("FailureReason")
    @Contextual
    val failureReason: SchemasMobileSdkConnectionPairingEvent010FailureReason? = null,
    @SerialName("FailureReasonDescription")
    val failureReasonDescription: String? = null,
    @SerialName("PreviouslyPairedHearingDeviceContextIds")
    val previouslyPairedHearingDeviceContextIds: List<@Contextual UUID>? = null
) {
    /**
     * This is the Data Lake schema ID.
     *
     * Enum cases:
     * - MobileSdkSlashConnectionSlashPairingEventSlash0Period1Period0: MobileSdk/Connection/PairingEvent/0.1.0
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * JSON carries this serial name rather than the constant's name, and it matches value, so
         * both give the same string; any other schema string fails to decode.
         */
        @SerialName("MobileSdk/Connection/PairingEvent/0.1.0")
        MobileSdkSlashConnectionSlashPairingEventSlash0Period1Period0("MobileSdk/Connection/PairingEvent/0.1.0");
    }
}
