/*
 * Abstract base of the write errors, with an optional cause.
 */
package com.galvemex.mobilecore.device.sam

abstract class SamWriteError(cause: Throwable? = null) : Exception(cause)
