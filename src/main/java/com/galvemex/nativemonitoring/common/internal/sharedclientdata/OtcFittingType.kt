/*
 * Pairs each fitting type with its one-byte code; DEFAULT takes 0xFF, outside the 0x00 to 0x03
 * run.
 */
package com.galvemex.nativemonitoring.common.internal.sharedclientdata

import kotlin.text.hexToByte

enum class OtcFittingType(val value: Byte) {
    NONE("00".hexToByte()),
    PRODUCTION_FITTING("01".hexToByte()),
    PRO_FITTING("02".hexToByte()),
    SELF_FITTING("03".hexToByte()),
    DEFAULT("FF".hexToByte())
}
