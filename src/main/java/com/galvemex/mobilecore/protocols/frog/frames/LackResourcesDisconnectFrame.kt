/*
 * Represents a disconnect carrying the LACK_RESOURCES reason. from accepts any PDU that passes the
 * one-byte size check, without reading its reason byte, and returns null otherwise.
 */
package com.galvemex.mobilecore.protocols.frog.frames

internal class LackResourcesDisconnectFrame : DisconnectFrame(ubyteArrayOf(DisconnectionReason.LACK_RESOURCES.reason)) {
    companion object {
        private const val CONTENT_SIZE = 1

        fun from(pdu: UByteArray): LackResourcesDisconnectFrame? {
            return if (sanitySizeCheck(pdu, CONTENT_SIZE)) LackResourcesDisconnectFrame()
            else null
        }
    }
}
