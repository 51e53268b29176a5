/*
 * Models FroG control frames, which begin with a 0x00 header byte and serialise as header, type,
 * one value-length byte and then the value.
 */
package com.galvemex.mobilecore.protocols.frog.frames

sealed class ControlFrame(
        val header: UByte = CONTROL_HEADER,
        val type: UByte,
        val value: UByteArray
) {
    companion object {
        const val CONTROL_HEADER_INDEX = 0
        const val TYPE_INDEX = 1
        const val CONTROL_HEADER: UByte = 0x00u
        const val TYPE_CONNECT: UByte = 0x00u
        const val TYPE_DISCONNECT: UByte = 0x01u

        fun isControlFrame(pdu: UByteArray): Boolean = pdu.isNotEmpty() && pdu[CONTROL_HEADER_INDEX] == CONTROL_HEADER
    }

    /**
     * E.g. a general-error disconnect, type 0x01 with value [0x03], serialises to 00 01 01 03.
     */
    val raw: UByteArray
        get() = ubyteArrayOf(
                header,
                type,
                value.size.toUByte()
        ) + value
}
