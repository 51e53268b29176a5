package com.galvemex.nativemonitoring.device

/** A device's role in a CROS system: the receiver (RX), the transmitter (TX), or none. */
public enum class CrosIdentification {
    NO_CROS,
    CROS_RX,
    CROS_TX,
}
