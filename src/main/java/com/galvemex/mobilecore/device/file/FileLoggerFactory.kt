/*
 * Dagger assisted factory: the caller passes the serial number, and Dagger injects the Logger into
 * each FileLogger.
 */
package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber

import dagger.assisted.AssistedFactory

@AssistedFactory
interface FileLoggerFactory {
    fun create(serialNumber: SerialNumber): FileLogger
}
