/*
 * Holds one fitting session as a kotlinx.serialization record, mapping each property to a
 * capitalized JSON key and nesting string-backed enums for the closed value sets. Properties
 * without defaults must be present when decoding. Properties defaulting to null may be absent.
 * Properties marked @Contextual need serializers registered in the Json instance's serializers
 * module, or encoding and decoding fail.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under the default encodeDefaults = false, optional properties left at null are omitted from the
 * output rather than written as null.
 */
@Serializable
data class SchemasFswFittingLogFittingSession041 (

    @SerialName(value = "ApplicationRunId")
    @Contextual
    val applicationRunId: UUID,

    @SerialName(value = "FittingLogId")
    @Contextual
    val fittingLogId: UUID,

    @SerialName(value = "Start")
    @Contextual
    val start: OffsetDateTime,

    @SerialName(value = "End")
    @Contextual
    val end: OffsetDateTime,

    @SerialName(value = "SuccessfulConnectedToHi")
    val successfulConnectedToHi: Boolean,

    @SerialName(value = "SuccessfulSavedToHi")
    val successfulSavedToHi: Boolean,

    @SerialName(value = "FittingNetworkLink")
    val fittingNetworkLink: FittingNetworkLink,

    @SerialName(value = "SchemaId")
    val schemaId: SchemaId,

    @SerialName(value = "Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,

    @SerialName(value = "FittingDeviceType")
    @Contextual
    val fittingDeviceType: ComponentsFswFittingDeviceType010? = null,

    @SerialName(value = "RemoteSupportType")
    val remoteSupportType: RemoteSupportType? = null,

    @SerialName(value = "RemoteSupportVersion")
    val remoteSupportVersion: RemoteSupportVersion? = null,

    @SerialName(value = "FittingDeviceFirmwareVersion")
    val fittingDeviceFirmwareVersion: String? = null

) {

    /**
    * Values: Local,DistanceSupport
    */

    @Serializable
    enum class FittingNetworkLink(val value: String) {
        /**
         * The SerialName and value strings are identical, so the JSON text and value always agree;
         * any other string fails decoding.
         */
        @SerialName(value = "Local") Local("Local"),
        @SerialName(value = "DistanceSupport") DistanceSupport("DistanceSupport")
    }
    /**
    * Values: FswSlashFittingLogSlashFittingSessionSlash0Period4Period1
    */

    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The only constant, so decoding rejects payloads whose SchemaId names any other path or
         * version.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSession/0.4.1") FswSlashFittingLogSlashFittingSessionSlash0Period4Period1("Fsw/FittingLog/FittingSession/0.4.1")
    }
    /**
    * Values: AudioVideo,DataOnly
    */

    @Serializable
    enum class RemoteSupportType(val value: String) {
        /**
         * Decodes only these two exact, case-sensitive strings.
         */
        @SerialName(value = "AudioVideo") AudioVideo("AudioVideo"),
        @SerialName(value = "DataOnly") DataOnly("DataOnly")
    }
    /**
    * Values: Icelink,LiveSwitch
    */

    @Serializable
    enum class RemoteSupportVersion(val value: String) {
        /**
         * Matching is case-sensitive, so "Icelink" must keep its lowercase "l".
         */
        @SerialName(value = "Icelink") Icelink("Icelink"),
        @SerialName(value = "LiveSwitch") LiveSwitch("LiveSwitch")
    }
}
