/*
 * Writes one device's lifecycle events to the shared Logger, where each message starts with a tag
 * built from the device's serial number so that lines from several devices can be told apart.
 */
package com.galvemex.mobilecore.device

import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.i
import com.galvemex.mobilecore.loggers.pii
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class DeviceLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger,
) {
    /**
     * Built once per instance, so every message from this logger carries the same serial number
     * prefix, for example "[<serial>]Device: Disposed".
     */
    private val TAG = "[${serialNumber.toLogMessage()}]Device:"

    fun logDisposed() {
        logger.i { "$TAG Disposed" }
    }

    fun logBluetoothNameChange(old: String?, new: String?) {
        // Each name goes through pii before logging, and a null name is left unwrapped, so the
        // string template prints it as "null".
        logger.d { "$TAG Bluetooth name changed from ${old?.let { pii(it) }} to ${new?.let { pii(it) }}" }
    }

    fun logDeviceDescriptorChange(old: DeviceDescriptor, new: DeviceDescriptor) {
        logger.d { "$TAG DeviceDescriptor changed from ${old.toLogMessage()} to ${new.toLogMessage()}" }
    }

    fun logInvalidateAllSamCaches() {
        logger.d { "$TAG Invalidate all SAM caches on device descriptor change" }
    }
}
