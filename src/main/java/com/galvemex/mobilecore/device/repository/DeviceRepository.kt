package com.galvemex.mobilecore.device.repository

import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.Device
import kotlinx.coroutines.flow.StateFlow

/**
 * Suspend calls report failure inside Result instead of throwing. devices always holds a current
 * value, and as a Set it never repeats equal devices.
 */
interface DeviceRepository {
    /**
     * State flow of all devices stored in MobileCore.
     */
    val devices: StateFlow<Set<Device>>

    /**
     * Stores a legacy storable device in MobileCore.
     */
    @Deprecated("Only intended for migrating Legacy MobileCore devices")
    suspend fun storeDevice(storableDevice: StorableDevice): Result<Unit>

    /**
     * Removes a device from MobileCore.
     */
    suspend fun removeDevice(device: Device): Result<Boolean>

    /**
     * Removes all devices from MobileCore.
     */
    suspend fun removeAllDevices(): Result<Unit>
}
