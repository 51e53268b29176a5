package com.galvemex.firmwareupdate.model

/** CROS role of a device: a CROS_TX device has no country code of its own and relies on its CROS_RX partner. */
enum class DeviceCrosIdentification {
    NO_CROS,
    CROS_RX,
    CROS_TX,
}
