package com.galvemex.mobilecore

/**
 * The enum lists the possible CROS identifications of a device.
 *
 */
enum class DeviceCrosIdentification(val value: Int) {
    // Device has no CROS.
    NoCros(0),
    // Device is a RX (CROS) type device.
    CrosRx(1),
    // Device is a TX (CROS) type device.
    CrosTx(2);

    companion object {
        /**
         * Unknown values fall back to NoCros instead of throwing, so from(5) returns NoCros.
         */
        fun from(findValue: Int): DeviceCrosIdentification = DeviceCrosIdentification.values().
                firstOrNull { it.value == findValue } ?: NoCros
    }

}
