/*
 * Dagger implements create, building an HpAccessLogger for the serial number and injecting its
 * Logger.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber

import dagger.assisted.AssistedFactory

@AssistedFactory
interface HpAccessLoggerFactory {
    fun create(
        serialNumber: SerialNumber,
    ): HpAccessLogger
}
