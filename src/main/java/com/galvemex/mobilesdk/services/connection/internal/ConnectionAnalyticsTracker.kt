/*
 * Declares the inputs that feed connection analytics: one device's connection states, plus shared
 * streams of discovery and pairing events.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilesdk.services.common.internal.connection.NativeDeviceConnection
import com.galvemex.mobilesdk.services.discovery.internal.DeviceDiscoveryEvent
import com.galvemex.mobilesdk.services.pairing.internal.DevicePairingEvent
import kotlinx.coroutines.flow.SharedFlow

internal interface ConnectionAnalyticsTracker {

    fun trackConnectionState(
        device: Device,
        connection: NativeDeviceConnection,
    )

    fun trackDiscoveries(discoveries: SharedFlow<DeviceDiscoveryEvent>)

    fun trackPairings(pairings: SharedFlow<DevicePairingEvent>)
}
