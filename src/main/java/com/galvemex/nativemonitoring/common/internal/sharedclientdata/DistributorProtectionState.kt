/*
 * Pairs each distributor protection state with its one-byte code, parsed from hex.
 */
package com.galvemex.nativemonitoring.common.internal.sharedclientdata

import kotlin.text.hexToByte

enum class DistributorProtectionState(val value: Byte) {
    DISABLED("00".hexToByte()),
    ENABLED("01".hexToByte()),
    DEFAULT("FF".hexToByte())
}
