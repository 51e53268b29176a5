package com.galvemex.communicationtypes.controller

/**
 * A value that writes itself as the bytes sent to the device.
 */
interface ByteSerializable {
    fun serialize(byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<Byte>
}
