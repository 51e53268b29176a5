/*
 * Turns a core discovery error into the SDK's failure reason for a discovered device. A fresh
 * reason object is created on each call.
 */
@file:JvmName("DiscoveredDeviceErrorExtensionsKt")

package com.galvemex.mobilesdk.services.nativemobilecore.extensions

import com.galvemex.mobilecore.discovery.DiscoveredDeviceBimodalDeviceBlockingError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceConnectionError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceDescriptorUnavailableError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNameNotAllowedError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNotSupportedError
import com.galvemex.mobilesdk.services.discovery.DiscoveredDeviceFailureReason

/**
 * A name-not-allowed error yields null, so callers must handle a missing reason. The when has no
 * else and compiles only because these five subtypes cover every DiscoveredDeviceError.
 */
internal fun DiscoveredDeviceError.toDiscoveredFailureReason(): DiscoveredDeviceFailureReason? {
    return when (this) {
        is DiscoveredDeviceBimodalDeviceBlockingError -> DiscoveredDeviceFailureReason.BimodalDeviceBlocked()
        is DiscoveredDeviceConnectionError -> DiscoveredDeviceFailureReason.ConnectionFailed()
        is DiscoveredDeviceDescriptorUnavailableError -> DiscoveredDeviceFailureReason.DeviceDescriptorUnavailable()
        is DiscoveredDeviceNotSupportedError -> DiscoveredDeviceFailureReason.DeviceNotSupported()
        is DiscoveredDeviceNameNotAllowedError -> null
    }
}
