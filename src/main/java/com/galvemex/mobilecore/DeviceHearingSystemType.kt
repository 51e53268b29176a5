/*
 * Maps the raw hearing-system codes 0 and 1; from throws NoSuchElementException for any other
 * code.
 */
package com.galvemex.mobilecore

enum class DeviceHearingSystemType(val value: Int) {
    Unknown(0),
    CiBimodalHi(1);

    companion object {
        fun from(findValue: Int): DeviceHearingSystemType = DeviceHearingSystemType.values().first { it.value == findValue }
    }
}
