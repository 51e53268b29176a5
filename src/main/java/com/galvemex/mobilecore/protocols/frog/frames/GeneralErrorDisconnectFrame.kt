/*
 * Represents a disconnect carrying the GENERAL_ERROR reason. from returns one for any PDU that
 * passes the one-byte size check, without reading its reason byte, and returns null otherwise.
 */
package com.galvemex.mobilecore.protocols.frog.frames

internal class GeneralErrorDisconnectFrame : DisconnectFrame(value = ubyteArrayOf(DisconnectionReason.GENERAL_ERROR.reason)) {
    companion object {
        private const val CONTENT_SIZE = 1

        fun from(pdu: UByteArray): GeneralErrorDisconnectFrame? {
            return if (sanitySizeCheck(pdu, CONTENT_SIZE)) GeneralErrorDisconnectFrame()
            else null
        }
    }
}
