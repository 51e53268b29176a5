package com.galvemex.mobilesdk.services.common

/**
 * Role of a device in a CROS fitting.
 */
enum class CrosIdentification {
    NO_CROS,
    CROS_TX,
    CROS_RX
}
