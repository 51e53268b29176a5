package com.galvemex.mobilecore.protocols.frog.frames

/**
 * Opens the FroG link, announcing the protocol version this side speaks as major and minor byte.
 */
internal class ConnectFrame : ControlFrame(type = TYPE_CONNECT, value = ubyteArrayOf(VERSION_MAJOR, VERSION_MINOR)) {
    companion object {
        const val VERSION_MAJOR: UByte = 1u
        const val VERSION_MINOR: UByte = 0u
    }
}
