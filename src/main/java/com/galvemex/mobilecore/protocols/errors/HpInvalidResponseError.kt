/*
 * Public HP error for a response of an unexpected command type, reported by that type's id.
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.protocols.hp.command.HpCommandType

class HpInvalidResponseError(unexpectedResponse: HpCommandType) : HpError() {

    override val message: String =
        "Hp unexpected Response ID ${unexpectedResponse.id}"

}
