package com.galvemex.mobilecore.device.connection

/**
 * How the BLE link is tuned while connected.
 */
enum class ConnectionMode {
    /** Balanced intervals for everyday control. */
    STANDARD,

    /** Short intervals for bulk transfers such as files. */
    HIGH_THROUGHPUT,

    /** Intervals left to the hearing device, for a link kept in the background. */
    BACKGROUND,
}
