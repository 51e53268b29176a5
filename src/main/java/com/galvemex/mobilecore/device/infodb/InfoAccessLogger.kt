/*
 * Writes warnings about supported-object data through the injected Logger, putting a device tag in
 * front of each message so entries from different devices can be told apart.
 */
package com.galvemex.mobilecore.device.infodb

import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.w
import javax.inject.Inject

class InfoAccessLogger @Inject constructor(
    private val logger: Logger,
) {
    fun logEmptySupportedObjects(descriptor: DeviceDescriptor) =
        logger.w { "${descriptor.tag} Unexpected empty list of supported objects" }

    fun logErrorParsingHiSupportedObjectsMobile(descriptor: DeviceDescriptor, throwable: Throwable) =
        logger.w { "${descriptor.tag} Error while parsing HiSupportedObjectsMobile: ${throwable.message}" }


    /**
     * The tag holds the device's serial number, passed through toLogMessage, and ends with
     * "InfoAccess:".
     */
    private val DeviceDescriptor.tag: String
        get() = "[${serialNumber.toLogMessage()}]InfoAccess:"
}
