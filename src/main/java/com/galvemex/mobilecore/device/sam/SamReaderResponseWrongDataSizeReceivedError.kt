/*
 * Reader error for response data whose length differs from the expected size, putting both sizes
 * in its message.
 */
package com.galvemex.mobilecore.device.sam

class SamReaderResponseWrongDataSizeReceivedError(expected: Int, received: Int) : SamReaderError() {
    override val message: String =
        "Expecting data length to be of the size $expected, but got size $received"
}
