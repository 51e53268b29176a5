package com.galvemex.firmwareupdate.firmwaredevice

/** Connection state of a FirmwareUpdateDevice. */
enum class ConnectionState {
    DISCONNECTED,
    CONNECTING,
    CONNECTED,
}
