package com.galvemex.mobilecore.device.descriptor

import com.galvemex.mobilecore.loggers.pii

/**
 * A [LogMessage] implementation that returns a string that should only be used externally in internal builds.
 *
 * An example implementation of this interface could be:
 * ```
 * data class DeviceIdentifier(val macAddress: String) : PiiLogMessage {}
 * ```
 */
interface PiiLogMessage : LogMessage {
    /**
     * Routes toString through pii, so implementers only shape the text by overriding toString.
     */
    override fun toLogMessage(): String = pii(this.toString())
}
