/*
 * Base for disconnect control frames, whose single value byte is a DisconnectionReason code; the
 * companion recognises such PDUs and checks their declared content length.
 */
package com.galvemex.mobilecore.protocols.frog.frames

sealed class DisconnectFrame(value: UByteArray) : ControlFrame(type = TYPE_DISCONNECT, value = value) {

    enum class DisconnectionReason(val reason: UByte) {
        HOST(0u),
        VERSION_MISMATCH(1u),
        LACK_RESOURCES(2u),
        GENERAL_ERROR(3u);
    }

    companion object {
        const val DISCONNECT_FRAME_REASON_INDEX = 3
        private const val CONTENT_SIZE_INDEX = 2
        private const val MINIMUM_DISCONNECT_PDU_SIZE_BYTES = 4

        /**
         * Four bytes cover header, type and length plus at least one reason byte.
         */
        fun isDisconnectFrame(pdu: UByteArray): Boolean {
            return isControlFrame(pdu) &&
                    pdu.size >= MINIMUM_DISCONNECT_PDU_SIZE_BYTES &&
                    pdu[TYPE_INDEX] == TYPE_DISCONNECT
        }

        /**
         * E.g. a content size of 1 requires a 4-byte PDU whose byte 2 is 1; any mismatch returns
         * false.
         */
        fun sanitySizeCheck(pdu: UByteArray, expectedContentSize: Int): Boolean {
            return pdu.size == expectedContentSize + 3 &&
                    pdu[CONTENT_SIZE_INDEX].toInt() == expectedContentSize
        }
    }
}
