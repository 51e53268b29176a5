/*
 * Abstract base of the reader errors; the cause is optional and defaults to null.
 */
package com.galvemex.mobilecore.device.sam

abstract class SamReaderError(cause: Throwable? = null) : Exception(cause)
