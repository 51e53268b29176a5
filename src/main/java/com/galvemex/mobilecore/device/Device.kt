package com.galvemex.mobilecore.device

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import kotlinx.coroutines.flow.StateFlow

/**
 * A paired hearing device: its identity, its connection and the ways to access it once connected.
 */
interface Device {
    val bluetoothAddress: String

    val bluetoothName: StateFlow<String?>

    val deviceDescriptor: StateFlow<DeviceDescriptor>

    val connection: Connection

    val samAccess: ApiAccess.Sam

    val memoryAccess: ApiAccess.Memory

    val fileAccess: ApiAccess.File

    val hpAccess: ApiAccess.Hp

    val fragmentationAccess: ApiAccess.Fragmentation

    /**
     * Asks the device to restart; refused while a fragmentation access is in use.
     */
    suspend fun reboot(): Result<Unit>
}
