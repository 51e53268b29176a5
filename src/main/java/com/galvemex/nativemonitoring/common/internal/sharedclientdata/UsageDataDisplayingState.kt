/*
 * Maps the single display-state byte to an enum. fromByte throws NullPointerException, through the
 * non-null assertion, for any byte other than 00, 01, 02 or FF.
 */
package com.galvemex.nativemonitoring.common.internal.sharedclientdata

import kotlin.text.hexToByte

internal enum class UsageDataDisplayingState(val value: Byte) {
    UNDEFINED("00".hexToByte()),
    DISABLED("01".hexToByte()),
    ENABLED("02".hexToByte()),
    DEFAULT("FF".hexToByte()),
    ;

    companion object {
        fun fromByte(value: Byte): UsageDataDisplayingState {
            return entries.firstOrNull { it.value == value }!!
        }
    }
}
