/*
 * HP error for a sequence number out of line, with both values shown, e.g. "Expected 4 sequence
 * number, received 6".
 */
package com.galvemex.mobilecore.protocols.errors

internal class HpSequenceNumberNotInLineError(
    receivedSequenceNumber: Int,
    expectedSequenceNumber: Int
) : HpError() {

    override val message: String =
        "Expected $expectedSequenceNumber sequence number, received $receivedSequenceNumber"

}
