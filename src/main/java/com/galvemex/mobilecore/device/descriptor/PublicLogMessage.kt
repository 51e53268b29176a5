package com.galvemex.mobilecore.device.descriptor

/**
 * A [LogMessage] implementation that returns this object's [toString] when logging.
 *
 * An example implementation of this interface could be:
 * ```
 * data class DeviceId : PublicLogMessage {}
 * ```
 */
public interface PublicLogMessage : LogMessage {

    /**
     * toString is logged unwrapped, so it must hold nothing that needs pii or sn.
     */
    override fun toLogMessage(): String = this.toString()
}
