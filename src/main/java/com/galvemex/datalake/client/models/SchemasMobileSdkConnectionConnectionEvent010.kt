package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The ConnectionEvent schema captures information about the connection with a hearing device.
 */
@Serializable
data class SchemasMobileSdkConnectionConnectionEvent010(
    /**
     * The context ID of the hearing device
     */
    @Contextual
    @SerialName("HearingDeviceContextId")
    val hearingDeviceContextId: UUID,
    /**
     * Date and time when the connection was started
     */
    @Contextual
    @SerialName("Start")
    val start: OffsetDateTime,
    /**
     * Date and time when the connection ended
     */
    @Contextual
    @SerialName("End")
    val end: OffsetDateTime,
    /**
     * Status of the connection
     */
    @Contextual
    @SerialName("Status")
    val status: SchemasMobileSdkConnectionConnectionEvent010Status,
    /**
     * Unique identifier between the SDK client and the connected device
     */
    @Contextual
    @SerialName("AppPairingId")
    val appPairingId: UUID,
    /**
     * session ID per app launch
     */
    @Contextual
    @SerialName("AppSessionId")
    val appSessionId: UUID,
    /**
     * session ID per connection
     */
    @Contextual
    @SerialName("ConnectionId")
    val connectionId: UUID,
    /**
     * Count of requests towards the bluetooth device during the connection.
     */
    @SerialName("RequestCount")
    val requestCount: Int,
    /**
     * Statistical information of the durations a sent requests took towards a bluetooth device during the connection.
     */
    @SerialName("RequestDurationInMilliseconds")
    val requestDurationInMilliseconds: SchemasMobileSdkConnectionConnectionEvent010RequestDurationInMilliseconds,
    @SerialName("AppState")
    val appState: ComponentsMobileSdkConnectionAppState010,
    @SerialName("SchemaId")
    val schemaId: SchemaId,
    @SerialName("Dispatcher")
    val dispatcher: ComponentsDispatcher010? = null,
    @Contextual
    @SerialName("FailureReason")
    val failureReason: SchemasMobileSdkConnectionConnectionEvent010FailureReason? = null,
    /**
     * In case of a failure this field contains additional information of the failure reason, if available.
     */
    @SerialName("FailureReasonDescription")
    val failureReasonDescription: String? = null,
    /**
     * "Received Signal Strength Indication" value of the connected device.
     */
    @SerialName("RSSI")
    val rssi: Int? = null
) {
    /**
     * Pins the SchemaId field to one schema version, so decoding a payload with any other SchemaId
     * string fails rather than yielding this type.
     */
    @Serializable
    enum class SchemaId(val value: String) {
        /**
         * The serial name, not the constant name, is what appears in JSON. The value property
         * holds the same string, so both must change together.
         */
        @SerialName("MobileSdk/Connection/ConnectionEvent/0.1.0")
        MobileSdkSlashConnectionSlashConnectionEventSlash0Period1Period0("MobileSdk/Connection/ConnectionEvent/0.1.0");
    }
    /**
     * An empty companion lets extension functions be attached to the class name itself, e.g.
     * SchemasMobileSdkConnectionConnectionEvent010.someFactory().
     */
    companion object
}
