package com.galvemex.mobilecore.device.fragmentation

/**
 * Base of the errors returned by [FragmentationAccess] and its transceiver; the reason is the cause.
 */
abstract class FragmentationAccessError(cause: Throwable) : Exception(cause) {
    override val message: String? = cause.message
}

/**
 * The transceiver was used after its release.
 */
class BadRequestFragmentationAccessError(cause: Throwable) : FragmentationAccessError(cause)

class SendFragmentationAccessError(cause: Throwable) : FragmentationAccessError(cause)

class ReceiveFragmentationAccessError(cause: Throwable) : FragmentationAccessError(cause)
