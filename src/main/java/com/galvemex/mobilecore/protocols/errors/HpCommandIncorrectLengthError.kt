/*
 * HP error for a command whose byte length differs from the expected length; both lengths appear
 * in the message.
 */
package com.galvemex.mobilecore.protocols.errors

internal class HpCommandIncorrectLengthError(
    receivedLength: Int,
    expectedLength: Int
) : HpError() {
    override val message: String =
        "HP Command length received of $receivedLength bytes, but $expectedLength bytes were expected"
}
