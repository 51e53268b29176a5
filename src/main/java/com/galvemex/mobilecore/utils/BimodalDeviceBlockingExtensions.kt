package com.galvemex.mobilecore.utils

import com.galvemex.mobilecore.BimodalDeviceBlocking
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.discovery.DiscoveredDeviceBimodalDeviceBlockingError

/**
 * Fails for a bimodal device while bimodal devices are blocked.
 */
fun DeviceDescriptor.checkBimodalDeviceBlocking(bimodalDeviceBlocking: BimodalDeviceBlocking): Result<Unit> =
    if (bimodalDeviceBlocking.isEnabled() && isBimodal) Result.failure(DiscoveredDeviceBimodalDeviceBlockingError())
    else Result.success(Unit)
