/*
 * Parses and builds notification command PDUs laid out as a length byte, a command id byte and the
 * payload, where the length counts every byte after itself. The companion's from checks size and
 * length before reading fields, then resolves the id to a type; header and pdu rebuild the same
 * layout.
 */
package com.galvemex.mobilecore.protocols.notification

import com.galvemex.mobilecore.protocols.errors.NotificationCommandIncorrectLengthError
import com.galvemex.mobilecore.protocols.errors.NotificationShortPduError
import com.galvemex.mobilecore.protocols.packets.parts.Header
import com.galvemex.mobilecore.protocols.packets.parts.Payload
import com.galvemex.mobilecore.utils.SanityChecker
import kotlin.Result
import kotlin.UByteArray
import kotlin.UByte

class NotificationCommand(notificationCommandType: NotificationCommandType, val payload: Payload) {

    companion object : SanityChecker {
        private const val LENGTH_LENGTH = 1
        private const val LENGTH_INDEX = 0
        private const val ID_INDEX = 1
        private const val PAYLOAD_INDEX = 2

        const val MIN_PDU_SIZE = 2

        fun from(pdu: UByteArray): Result<NotificationCommand> {
            sanityCheck(pdu).onFailure {
                return Result.failure(it)
            }
            val payload = getPayload(pdu)
            return NotificationCommandType.from(getId(pdu)).map { type ->
                NotificationCommand(type, payload)
            }
        }

        private fun getId(pdu: UByteArray): UByte = pdu[ID_INDEX]

        private fun getLength(pdu: UByteArray): Int = pdu[LENGTH_INDEX].toInt()

        private fun getPayload(pdu: UByteArray): Payload =
            Payload(pdu.sliceArray(PAYLOAD_INDEX until pdu.size))

        override fun sanityCheck(data: UByteArray): Result<Unit> {
            // Checked first so the later reads of indices 0 and 1 cannot go out of bounds.
            if (data.size < MIN_PDU_SIZE) {
                return Result.failure(NotificationShortPduError(data.size))
            }
            // Example: [0x03, 0x01, 0xAA, 0xBB] has size 4 = 3 + 1 and passes, giving type SINGLE
            // and payload [0xAA, 0xBB].
            if (data.size != getLength(data) + LENGTH_LENGTH) {
                return Result.failure(NotificationCommandIncorrectLengthError)
            }
            return Result.success(Unit)
        }
    }

    val header: Header by lazy {
        // Length is the payload size plus one for the id byte, matching what sanityCheck expects.
        Header(ubyteArrayOf((payload.data.size + 1).toUByte(), notificationCommandType.id))
    }

    val pdu: UByteArray get() = header.data + payload.data
}
