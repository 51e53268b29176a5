package com.galvemex.mobilecore.device.sam

/**
 * Writing device objects failed; the reason is the cause.
 */
class WriteSamAccessError(cause: Throwable) : SamAccessError(cause) {
    override val message: String? = cause.message
}
