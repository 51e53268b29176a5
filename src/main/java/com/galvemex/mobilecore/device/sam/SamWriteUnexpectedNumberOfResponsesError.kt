/*
 * Write error for when the number of responses differs from the expected count.
 */
package com.galvemex.mobilecore.device.sam

class SamWriteUnexpectedNumberOfResponsesError(expected: Int, received: Int) : SamWriteError() {
    override val message: String = "Expected $expected write responses but received $received"
}
