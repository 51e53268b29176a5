/*
 * Dagger assisted factory that builds a MemoryLogger from a call-time serial number and actioner
 * string.
 */
package com.galvemex.mobilecore.device.memory

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory

@AssistedFactory
interface MemoryLoggerFactory {
    fun create(serialNumber: SerialNumber, actioner: String): MemoryLogger
}
