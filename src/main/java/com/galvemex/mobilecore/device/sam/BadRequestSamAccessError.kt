package com.galvemex.mobilecore.device.sam

/**
 * The request was rejected before anything was sent to the device; what is wrong with it is the cause.
 */
class BadRequestSamAccessError(cause: Throwable) : SamAccessError(cause) {
    override val message: String? = cause.message
}
