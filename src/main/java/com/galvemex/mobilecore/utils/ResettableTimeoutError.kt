/*
 * Signals that a full timeout passed with no reset, giving the milliseconds.
 */
package com.galvemex.mobilecore.utils

class ResettableTimeoutError(timeMillis: Long): ResetTimeoutError() {
    override val message: String = "Timed out waiting for $timeMillis ms"
}
