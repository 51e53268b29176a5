/*
 * Carries one batch of mobile hearing-device connection records, with pairing, discovery,
 * connection and disconnection events each in its own optional list under a versioned schema key,
 * alongside a hearing-device context list.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TriggerBatchMdrPmsMobileHIPairingOrConnection(
    @SerialName("MobileSdk/HearingDeviceContext/0.1.1")
    val mobileSdkHearingDeviceContext011: List<SchemasMobileSdkHearingDeviceContext011>? = null,
    @SerialName("MobileSdk/Connection/DiscoveryTerminationEvent/0.1.0")
    val mobileSdkConnectionDiscoveryTerminationEvent010: List<SchemasMobileSdkConnectionDiscoveryTerminationEvent010>? = null,
    @SerialName("MobileSdk/Connection/ConnectionEvent/0.1.0")
    val mobileSdkConnectionConnectionEvent010: List<SchemasMobileSdkConnectionConnectionEvent010>? = null,
    @SerialName("MobileSdk/Connection/DisconnectionEvent/0.1.0")
    val mobileSdkConnectionDisconnectionEvent010: List<SchemasMobileSdkConnectionDisconnectionEvent010>? = null,
    @SerialName("MobileSdk/Connection/PairingEvent/0.1.0")
    val mobileSdkConnectionPairingEvent010: List<SchemasMobileSdkConnectionPairingEvent010>? = null,
    @SerialName("MobileSdk/Connection/DiscoveryWithoutDescriptorEvent/0.1.0")
    val mobileSdkConnectionDiscoveryWithoutDescriptorEvent010: List<SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent010>? = null,
    @SerialName("MobileSdk/Connection/DiscoveryEvent/0.2.0")
    val mobileSdkConnectionDiscoveryEvent020: List<SchemasMobileSdkConnectionDiscoveryEvent020>? = null,
)
