package com.galvemex.mobilecore.device.descriptor

import com.galvemex.mobilecore.loggers.sn

/**
 * A [LogMessage] implementation that returns a string that should only be used externally in internal builds.
 *
 * An example implementation of this interface could be:
 * ```
 * data class DeviceSerialNumber(val sn: String) : SerialNumberLogMessage {}
 * ```
 */
public interface SerialNumberLogMessage : LogMessage {
    /**
     * Routes toString through sn, so implementers only shape the text by overriding toString.
     */
    override fun toLogMessage(): String = sn(this.toString())
}
