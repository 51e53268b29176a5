package com.galvemex.mobilecore.protocols.packets.parts

/**
 * The bytes a packet or command carries for the layer above.
 */
class Payload(val data: UByteArray)
