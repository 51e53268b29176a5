/*
 * Keeps the HpCommandResponse that was treated as a NACK; the message pairs the response's command
 * type name with its ack name.
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.hp.command.HpCommandResponse

internal class HpNackError(val hpCommandResponse: HpCommandResponse) : HpError() {
    override val message: String =
        "Received NACK response: ${hpCommandResponse.hpCommandType.name} -> ${hpCommandResponse.ack.name}"
}
