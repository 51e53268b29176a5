/*
 * Dagger assisted factory: the caller supplies the serial number and Dagger injects the Logger.
 */
package com.galvemex.mobilecore.device

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory

@AssistedFactory
interface ApiAccessManagerLoggerFactory {
    fun create(serialNumber: SerialNumber): ApiAccessManagerLogger
}
