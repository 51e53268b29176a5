package com.galvemex.health.device.model

import com.galvemex.health.component.DeviceConnectionState
import com.galvemex.health.device.samaccess.SamAccess
import kotlinx.coroutines.flow.StateFlow

/**
 * A hearing aid as the health component sees it, handed in by the SDK.
 */
interface Device {
    val connectionState: StateFlow<DeviceConnectionState>
    val context: StateFlow<DeviceContext>
    val descriptor: StateFlow<DeviceDescriptor>
    val samAccess: SamAccess
}
