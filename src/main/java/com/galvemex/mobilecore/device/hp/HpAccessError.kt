package com.galvemex.mobilecore.device.hp

/**
 * Base of the errors returned by [HpAccess].
 */
abstract class HpAccessError(cause: Throwable? = null) : Exception(cause)

/**
 * Sending a single HP request failed; the reason is the cause.
 */
class SendHpAccessError(cause: Throwable) : HpAccessError(cause) {
    override val message: String? = cause.message
}
