/*
 * Reader error for when a response's command type differs from the expected one; both types print
 * through toString.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.mobilecore.protocols.hp.command.HpCommandType

class SamReaderResponseWrongCommandTypeError(expected: HpCommandType, received: HpCommandType) : SamReaderError() {
    override val message: String = "Received a $received response instead of $expected"
}
