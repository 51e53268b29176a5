/*
 * Declares a kotlinx.serialization model for a connection discovery event, mapping each property
 * to a capitalised JSON key. Fields marked Contextual have no built-in serializer, so the Json
 * instance must register contextual serializers for them, or encoding and decoding fail. Nested
 * enums limit Status and SchemaId to fixed wire strings.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Nullable fields default to null, so decoding tolerates missing keys; whether null defaults are
 * written out depends on the Json configuration.
 */
@Serializable
data class SchemasMobileSdkConnectionDiscoveryEvent010(
    @SerialName(value = "HearingDeviceContextId")
    @Contextual
    val hearingDeviceContextId: UUID,
    @SerialName(value = "Start")
    @Contextual
    val start: OffsetDateTime,
    @SerialName(value = "End")
    @Contextual
    val end: OffsetDateTime,
    @SerialName(value = "Status")
    val status: Status,
    @SerialName(value = "AppPairingId")
    @Contextual
    val appPairingId: UUID,
    @SerialName(value = "AppSessionId")
    @Contextual
    val appSessionId: UUID,
    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,
    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "FailureReason")
    @Contextual
    val failureReason: SchemasMobileSdkConnectionDiscoveryEvent010FailureReason? = null,
    @SerialName(value = "FailureReasonDescription")
    val failureReasonDescription: String? = null,
    @SerialName(value = "PreviouslyPairedHearingDeviceContextIds")
    val previouslyPairedHearingDeviceContextIds: List<@Contextual UUID>? = null
) {

    @Serializable
    enum class Status (val value: String) {
        /**
         * The wire string comes from SerialName, not from value, so both must change together.
         */
        @SerialName(value = "Success")
        Success("Success"),

        @SerialName(value = "Failure")
        Failure("Failure"),

        @SerialName(value = "DeviceDisappeared")
        DeviceDisappeared("DeviceDisappeared")
    }

    @Serializable
    enum class SchemaId (val value: String) {
        /**
         * Only this one constant exists, so decoding any other SchemaId string throws.
         */
        @SerialName(value = "MobileSdk/Connection/DiscoveryEvent/0.1.0")
        MobileSdkSlashConnectionSlashDiscoveryEventSlash0Period1Period0("MobileSdk/Connection/DiscoveryEvent/0.1.0")
    }

}
