/*
 * Reader error for a count of HP responses that differs from the expected count, quoting both
 * numbers.
 */
package com.galvemex.mobilecore.device.sam

class SamReaderUnexpectedNumberOfHpResponsesError(expected: Int, received: Int) : SamReaderError() {
    override val message: String =
        "Expecting $expected HP responses but got $received"
}
