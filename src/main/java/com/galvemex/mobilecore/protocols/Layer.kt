package com.galvemex.mobilecore.protocols

/**
 * The protocol layers the [ProtocolRouter] routes between, named for where a packet came from.
 */
enum class Layer {
    HP,
    NOTIFICATION,
    CRC32,
    FRAGMENTATION,
    FROG,
}
