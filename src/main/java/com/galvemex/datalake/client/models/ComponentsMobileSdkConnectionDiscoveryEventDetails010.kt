/*
 * Holds one Bluetooth discovery record for kotlinx.serialization, mapping each property to a
 * PascalCase key: required device, pairing and session UUIDs plus start and end times, and
 * optional name and failure details.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Contextual fields need serializers registered in the Json instance's SerializersModule or
 * serialization fails; the three nullable fields default to null, so decoding tolerates missing
 * keys.
 */
@Serializable
data class ComponentsMobileSdkConnectionDiscoveryEventDetails010(
    @SerialName("DeviceBluetoothIdentifier")
    @Contextual val deviceBluetoothIdentifier: UUID,
    @SerialName("Start")
    @Contextual val start: OffsetDateTime,
    @SerialName("End")
    @Contextual val end: OffsetDateTime,
    @SerialName("AppPairingId")
    @Contextual val appPairingId: UUID,
    @SerialName("AppSessionId")
    @Contextual val appSessionId: UUID,
    @SerialName("DeviceBluetoothName")
    val deviceBluetoothName: String? = null,
    @SerialName("FailureReason")
    @Contextual val failureReason: ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason? = null,
    @SerialName("FailureReasonDescription")
    val failureReasonDescription: String? = null
)
