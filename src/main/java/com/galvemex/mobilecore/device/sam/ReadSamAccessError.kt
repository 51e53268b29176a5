package com.galvemex.mobilecore.device.sam

/**
 * Reading device objects failed; the reason is the cause.
 */
class ReadSamAccessError(cause: Throwable) : SamAccessError(cause) {
    override val message: String? = cause.message
}
