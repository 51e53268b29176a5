/*
 * Represents a disconnect carrying the HOST reason. from accepts any PDU that passes the one-byte
 * size check without reading its reason byte, and returns null otherwise.
 */
package com.galvemex.mobilecore.protocols.frog.frames

internal class HostDisconnectFrame : DisconnectFrame(ubyteArrayOf(DisconnectionReason.HOST.reason)) {
    companion object {
        private const val CONTENT_SIZE = 1

        fun from(pdu: UByteArray): HostDisconnectFrame? {
            return if (sanitySizeCheck(pdu, CONTENT_SIZE)) HostDisconnectFrame()
            else null
        }
    }
}
