package com.galvemex.mobilecore.protocols.packets.parts

/**
 * Leading bytes of a packet or command: the protocol id and whatever control fields follow it.
 */
class Header(val data: UByteArray)
