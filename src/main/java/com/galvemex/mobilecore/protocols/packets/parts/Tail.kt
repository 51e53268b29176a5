package com.galvemex.mobilecore.protocols.packets.parts

/**
 * Trailing bytes of a packet, such as a checksum. Empty for packets without a tail.
 */
class Tail(val data: UByteArray = ubyteArrayOf())
