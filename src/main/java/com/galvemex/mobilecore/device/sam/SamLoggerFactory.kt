/*
 * Dagger assisted factory that creates a SamLogger for a device serial number and an optional
 * actioner.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory

@AssistedFactory
interface SamLoggerFactory {

    fun create(serialNumber: SerialNumber, actioner: String?): SamLogger
}
