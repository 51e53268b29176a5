/*
 * Exposes Throwable.isRetryable as a plain (Throwable) -> Boolean function object.
 */
package com.galvemex.mobilecore.bluetooth

internal object IsRetryableFunction : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable) = throwable.isRetryable()
}
