/*
 * Abstract base of the notifier errors, optionally carrying a cause.
 */
package com.galvemex.mobilecore.device.sam

abstract class SamNotifierError(cause: Throwable? = null) : Exception(cause)
