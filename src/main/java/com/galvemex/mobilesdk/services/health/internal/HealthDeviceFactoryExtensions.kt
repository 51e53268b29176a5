package com.galvemex.mobilesdk.services.health.internal

import com.galvemex.health.device.model.Device
import com.galvemex.mobilesdk.services.common.PairedDevice
import kotlinx.coroutines.CoroutineScope

/**
 * Health devices over the native MobileCore devices; devices without one are left out.
 */
internal fun Set<PairedDevice>.toNativeHealthDevices(
    connectionManager: HealthDeviceConnectionManager,
    scope: CoroutineScope,
): Set<Device> = mapNotNull { pairedDevice ->
    pairedDevice.nativeDevice?.let { NativeHealthDevice(it, scope, pairedDevice.contextId) }
        ?.also { connectionManager.addObserver(it) }
}.toSet()

/**
 * Health devices over the legacy MobileCore devices; devices without one are left out.
 */
internal fun Set<PairedDevice>.toLegacyHealthDevices(
    connectionManager: HealthDeviceConnectionManager,
): Set<Device> = mapNotNull { pairedDevice ->
    pairedDevice.mcDevice?.let { HealthDevice(it, pairedDevice.contextId) }
        ?.also { connectionManager.addObserver(it) }
}.toSet()
