/*
 * Collapses the SDK's four-way connection state into the two-state connection state used by LDS.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState as DeviceConnectionStateInternal

// Only a fully established connection counts as connected for LDS
internal fun DeviceConnectionStateInternal.toLdsDeviceConnectionState(): DeviceConnectionState {
    // Transitional states are reported as disconnected, and Disconnected is matched by type, so
    // whatever data it carries is dropped.
    return when (this) {
        DeviceConnectionStateInternal.Connecting -> DeviceConnectionState.DISCONNECTED
        DeviceConnectionStateInternal.Connected -> DeviceConnectionState.CONNECTED
        DeviceConnectionStateInternal.Disconnecting -> DeviceConnectionState.DISCONNECTED
        is DeviceConnectionStateInternal.Disconnected -> DeviceConnectionState.DISCONNECTED
    }
}
