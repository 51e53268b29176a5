/*
 * Models a service's overall connection state as one of five sealed subtypes, each holding a map
 * from PairedDevice to that device's DeviceConnectionState. Each subtype redeclares the map as its
 * own data-class property, so equals, hashCode and copy include it. The is* flags test the
 * subtype, letting callers check a state without `is` or `when`.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilesdk.services.common.PairedDevice

sealed class ServiceConnectionState(
    open val connectionsStates: Map<PairedDevice, DeviceConnectionState>
) {
    data class Connected(override val connectionsStates: Map<PairedDevice, DeviceConnectionState> ) :
        ServiceConnectionState(connectionsStates)
    data class Connecting(override val connectionsStates: Map<PairedDevice, DeviceConnectionState>) :
        ServiceConnectionState(connectionsStates)
    data class Disconnected(override val connectionsStates: Map<PairedDevice, DeviceConnectionState>) :
        ServiceConnectionState(connectionsStates)
    data class Disconnecting(override val connectionsStates: Map<PairedDevice, DeviceConnectionState>) :
        ServiceConnectionState(connectionsStates)
    data class PartiallyConnected(override val connectionsStates: Map<PairedDevice, DeviceConnectionState>) :
        ServiceConnectionState(connectionsStates)

    /**
     * Each flag matches a single subtype, so for any instance of the five subtypes declared here
     * exactly one flag is true.
     */
    val isDisconnected: Boolean get() = this is Disconnected
    val isConnecting: Boolean get() = this is Connecting
    val isPartiallyConnected: Boolean get() = this is PartiallyConnected
    val isConnected: Boolean get() = this is Connected
    val isDisconnecting: Boolean get() = this is Disconnecting

}
