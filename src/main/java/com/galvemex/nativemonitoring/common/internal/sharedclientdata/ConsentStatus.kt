/*
 * Pairs each consent state with its one-byte code, parsed from two-digit hex.
 */
package com.galvemex.nativemonitoring.common.internal.sharedclientdata

import kotlin.text.hexToByte

enum class ConsentStatus(val value: Byte) {
    WITHDRAWN("00".hexToByte()),
    GIVEN("01".hexToByte()),
    DEFAULT("FF".hexToByte())
}
