/*
 * Reader error for an HP response payload whose size differs from the expected one, quoting both
 * sizes.
 */
package com.galvemex.mobilecore.device.sam

class SamReaderShortHpResponsePayloadError(expected: Int, received: Int) : SamReaderError() {
    override val message: String =
        "Expecting HP payload size $expected but got $received"
}
