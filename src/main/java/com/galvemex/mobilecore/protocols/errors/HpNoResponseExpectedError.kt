/*
 * HP error for responses that arrived when the request expected none.
 */
package com.galvemex.mobilecore.protocols.errors

internal class HpNoResponseExpectedError : HpError() {
    override val message: String =
        "Received HP responses when none was expected"
}
