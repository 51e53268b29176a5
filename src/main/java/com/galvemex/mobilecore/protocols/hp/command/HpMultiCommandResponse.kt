/*
 * Parses a received HP frame into its command responses and can rebuild the frame from them. from
 * checks the leading protocol byte, then split reads the rest as consecutive length-prefixed
 * segments and passes each one, length byte included, to HpCommandResponse.from; the first failure
 * is returned unchanged. The pdu getter prefixes the HP id to the responses' pdus in order.
 */
package com.galvemex.mobilecore.protocols.hp.command

import com.galvemex.mobilecore.protocols.ProtocolType
import com.galvemex.mobilecore.protocols.errors.HpWrongProtocolIdError
import com.galvemex.mobilecore.protocols.protocolCheck
import com.galvemex.mobilecore.utils.SanityChecker

data class HpMultiCommandResponse(val hpCommandResponses: List<HpCommandResponse>) {
    val pdu: UByteArray get() {
        var pdu = ubyteArrayOf(ProtocolType.HP.id)
        hpCommandResponses.forEach { pdu += it.pdu }
        return pdu
    }

    companion object : SanityChecker {
        fun from(pdu: UByteArray): Result<HpMultiCommandResponse> {
            sanityCheck(pdu).onFailure { return Result.failure(it) }
            return split(pdu).map { responses -> HpMultiCommandResponse(responses) }
        }

        override fun sanityCheck(data: UByteArray): Result<Unit> {
            if (!protocolCheck(data, ProtocolType.HP)) {
                return Result.failure(HpWrongProtocolIdError(data.firstOrNull()))
            }
            return Result.success(Unit)
        }

        // Skips the protocol id byte; each following response starts with its own length byte.
        private fun split(pdu: UByteArray): Result<List<HpCommandResponse>> {
            val mutableHpResponsePdus = mutableListOf<HpCommandResponse>()
            var index = 0
            // Index counts within this slice. If only the id byte was present, the slice is empty,
            // the loop never runs and an empty list succeeds.
            val multiHpResponsePdu = pdu.sliceArray(1 until pdu.size)
            while (index < multiHpResponsePdu.size) {
                val length = getLength(multiHpResponsePdu, index)
                // A segment spans its length byte plus length further bytes. For example, length 5
                // with only 3 bytes left needs 6 bytes, so it fails here rather than slicing past
                // the end.
                if (length + 1 > multiHpResponsePdu.size - index) {
                    return Result.failure(
                        IllegalArgumentException(
                            "HP response length $length exceeds remaining PDU size ${multiHpResponsePdu.size - index - 1}"
                        )
                    )
                }
                val hpResponsePdu = multiHpResponsePdu.sliceArray(index until index + length + 1)
                HpCommandResponse.from(hpResponsePdu).map {
                    mutableHpResponsePdus.add(it)
                }.onFailure {
                    return Result.failure(it)
                }
                // Advances to the next segment's length byte. A zero length still moves forward
                // one byte, so the loop always progresses.
                index += length + 1
            }
            return Result.success(mutableHpResponsePdus)
        }

        private fun getLength(pdu: UByteArray, currentHpCommandRequestIndex: Int): Int {
            return pdu[currentHpCommandRequestIndex].toInt() and 0x00FF
        }
    }
}
