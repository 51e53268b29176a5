/*
 * Dagger assisted factory that creates a FragmentationLogger for a given device serial number.
 */
package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory

@AssistedFactory
interface FragmentationLoggerFactory {
    fun create(
            serialNumber: SerialNumber,
    ): FragmentationLogger
}
