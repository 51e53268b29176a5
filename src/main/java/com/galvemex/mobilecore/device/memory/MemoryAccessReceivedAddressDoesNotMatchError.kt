/*
 * Raised when a response's address differs from the requested one; the message prints both
 * addresses in decimal.
 */
package com.galvemex.mobilecore.device.memory

import kotlin.UInt

class MemoryAccessReceivedAddressDoesNotMatchError(
    actual: UInt,
    expected: UInt,
) : MemoryAccessCommunicationError() {
    override val message =
        "Corrupted HP response - received address ($actual) does not match requested address ($expected)"
}
