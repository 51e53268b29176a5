/*
 * HP error for a command type ID that has no known mapping; a null ID prints as "null".
 */
package com.galvemex.mobilecore.protocols.errors

internal class HpCommandTypeUnknownError(actual: UByte?) : HpError() {

    override val message: String =
        "Hp Command Type unknown for ID $actual"

}
