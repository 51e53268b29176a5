package com.galvemex.health.device.model

/**
 * Whether the device is part of a CROS fitting, and which part: none, the receiving or the
 * transmitting side.
 */
enum class CrosIdentification {
    NO_CROS,
    CROS_RX,
    CROS_TX,
}
