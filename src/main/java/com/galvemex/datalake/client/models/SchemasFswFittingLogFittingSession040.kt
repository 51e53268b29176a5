/*
 * Models one fitting session log record for kotlinx.serialization, mapping each property to a
 * PascalCase JSON key and limiting string fields to fixed sets through nested enums.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The UUID and OffsetDateTime fields, and fittingDeviceType, are marked Contextual, so encoding or
 * decoding fails unless the Json instance's SerializersModule registers a serializer for each of
 * those types. The four nullable fields default to null and may be absent from input; all others
 * are required.
 */
@Serializable
data class SchemasFswFittingLogFittingSession040 (
    @SerialName("ApplicationRunId")
    @Contextual
    val applicationRunId: java.util.UUID,
    @SerialName("FittingLogId")
    @Contextual
    val fittingLogId: java.util.UUID,
    @SerialName("Start")
    @Contextual
    val start: java.time.OffsetDateTime,
    @SerialName("End")
    @Contextual
    val end: java.time.OffsetDateTime,
    @SerialName("SuccessfulConnectedToHi")
    val successfulConnectedToHi: kotlin.Boolean,
    @SerialName("SuccessfulSavedToHi")
    val successfulSavedToHi: kotlin.Boolean,
    @SerialName("FittingNetworkLink")
    val fittingNetworkLink: FittingNetworkLink,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @SerialName("FittingDeviceType")
    @Contextual
    val fittingDeviceType: ComponentsFswFittingDeviceType010? = null,
    @SerialName("RemoteSupportType")
    val remoteSupportType: RemoteSupportType? = null,
    @SerialName("RemoteSupportVersion")
    val remoteSupportVersion: RemoteSupportVersion? = null
    ) {

    /**
     * The value property mirrors each SerialName, but serialization reads only the SerialName
     * annotations, not value.
     */
    @Serializable
    enum class FittingNetworkLink (val value: kotlin.String) {

        @SerialName(value = "Local")
        Local("Local"),

        @SerialName(value = "DistanceSupport")
        DistanceSupport("DistanceSupport");

    }

    /**
     * With a single constant, decoding succeeds only when SchemaId is exactly this string, so a
     * record carrying any other schema version is rejected.
     */
    @Serializable
    enum class SchemaId (val value: kotlin.String) {

        @SerialName(value = "Fsw/FittingLog/FittingSession/0.4.0")
        FswSlashFittingLogSlashFittingSessionSlash0Period4Period0("Fsw/FittingLog/FittingSession/0.4.0");

    }

    @Serializable
    enum class RemoteSupportType (val value: kotlin.String) {

        @SerialName(value = "AudioVideo")
        AudioVideo("AudioVideo"),

        @SerialName(value = "DataOnly")
        DataOnly("DataOnly");

    }

    @Serializable
    enum class RemoteSupportVersion (val value: kotlin.String) {

        @SerialName(value = "Icelink")
        Icelink("Icelink"),

        @SerialName(value = "LiveSwitch")
        LiveSwitch("LiveSwitch");

    }

}
