/*
 * Maps a packet's leading byte to a protocol layer and refuses ids 11 and 12 as known but
 * unsupported.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.protocols.errors.ProtocolNotSupportedError
import com.galvemex.mobilecore.protocols.errors.ProtocolTypeUnknownError

enum class ProtocolType(val id: UByte) {
    HP(0U),
    NOTIFICATION(8U),
    CRC32(9U),
    FRAGMENTATION(10U);

    fun toUByteArray(): UByteArray = listOf(id).toUByteArray()

    companion object {
        val SSPP: UByte = 11u
        val SSMP: UByte = 12u

        // The unsupported ids are checked before the enum lookup. Any other unmatched value,
        // including a null byte from an empty array, fails with ProtocolTypeUnknownError.
        fun from(byte: UByte?): Result<ProtocolType> =
            when (byte) {
                SSPP, SSMP ->
                    Result.failure(ProtocolNotSupportedError(byte))

                else -> {
                    entries.firstOrNull { it.id == byte }?.let {
                        Result.success(it)
                    } ?: Result.failure(ProtocolTypeUnknownError(byte))
                }
            }
    }
}
