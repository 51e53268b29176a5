/*
 * Holds one HP response's command type, acknowledgement and raw payload bytes; equals and hashCode
 * are hand-written because the generated ones would use the array's identity.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.protocols.hp.command.AckType
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType

import kotlin.collections.contentEquals
import kotlin.collections.contentHashCode

data class HpResponse(
    val hpCommandType: HpCommandType,
    val ack: AckType,
    val data: UByteArray
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so null or any other type is unequal.
        if (javaClass != other?.javaClass) return false

        other as HpResponse

        if (hpCommandType != other.hpCommandType) return false
        if (ack != other.ack) return false
        return data.contentEquals(other.data)
    }

    override fun hashCode(): Int {
        var result = hpCommandType.hashCode()
        result = 31 * result + ack.hashCode()
        // Content hash keeps hashCode consistent with equals: equal payload bytes give equal
        // hashes.
        result = 31 * result + data.contentHashCode()
        return result
    }
}
