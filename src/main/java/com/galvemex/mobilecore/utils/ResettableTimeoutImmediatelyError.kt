/*
 * Raised before the block runs when the timeout is zero or negative.
 */
package com.galvemex.mobilecore.utils

class ResettableTimeoutImmediatelyError: ResetTimeoutError() {
    override val message: String = "Timed out immediately"
}
