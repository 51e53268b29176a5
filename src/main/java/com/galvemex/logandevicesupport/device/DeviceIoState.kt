package com.galvemex.logandevicesupport.device

/**
 * Whether a device is free for the next read or write.
 */
enum class DeviceIoState {
    READY,
    BUSY
}
