/*
 * Parses a version-mismatch disconnect frame, taking the major and minor version bytes out of the
 * PDU; the stored content is the reason byte followed by those two.
 */
package com.galvemex.mobilecore.protocols.frog.frames

class VersionMismatchDisconnectFrame private constructor(
    val majorVersion: UByte,
    val minorVersion: UByte
) : DisconnectFrame(
    ubyteArrayOf(
        DisconnectFrame.DisconnectionReason.VERSION_MISMATCH.reason,
        majorVersion,
        minorVersion
    )
) {
    companion object {
        private const val MAJOR_VERSION_INDEX = 4
        private const val MINOR_VERSION_INDEX = 5
        private const val CONTENT_SIZE = 3

        fun from(pdu: UByteArray): VersionMismatchDisconnectFrame? {
            // A PDU that fails the size check yields null rather than a frame, so callers must
            // handle that case.
            return if (DisconnectFrame.sanitySizeCheck(pdu, expectedContentSize = CONTENT_SIZE)) {
                VersionMismatchDisconnectFrame(
                    majorVersion = pdu[MAJOR_VERSION_INDEX],
                    minorVersion = pdu[MINOR_VERSION_INDEX]
                )
            }
            else null
        }
    }
}
