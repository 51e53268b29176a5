/*
 * Holds a serializable model that groups lists of mobile SDK records for hearing device context
 * and connection events, such as discovery, pairing, connection and disconnection. Each list sits
 * under a JSON key made of a schema path plus its version, so one payload can carry several event
 * types side by side.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts a payload that lacks any of these keys and
 * leaves that property null rather than an empty list. Matching is by the SerialName strings, not
 * the Kotlin property names.
 */
@Serializable
data class UseCaseMdrPmsScenarioMobileHiPairingAndConnection (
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
    val mobileSdkConnectionDiscoveryEvent020: List<SchemasMobileSdkConnectionDiscoveryEvent020>? = null
)
