/*
 * Dagger-generated factory that builds a DeviceLogger tagged with the given serial number.
 */
package com.galvemex.mobilecore.device

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory

@AssistedFactory
interface DeviceLoggerFactory {
    fun create(serialNumber: SerialNumber) : DeviceLogger
}
