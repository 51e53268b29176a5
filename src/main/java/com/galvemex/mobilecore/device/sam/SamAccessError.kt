package com.galvemex.mobilecore.device.sam

/**
 * Base of the errors returned by [SamAccess]; the reason, where there is one, is the cause.
 */
abstract class SamAccessError(cause: Throwable? = null) : Exception(cause)
