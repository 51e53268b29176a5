/*
 * Classifies raw byte arrays by their leading protocol id and turns them into typed packets. The
 * checks look only at the first byte, which ProtocolType.from maps to an enum value, and toPacket
 * dispatches on that value to the matching parser. The toSpecific helpers narrow an unknown-id
 * error into a layer-specific one.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.protocols.errors.Crc32WrongProtocolIdError
import com.galvemex.mobilecore.protocols.errors.FragmentationWrongProtocolIdError
import com.galvemex.mobilecore.protocols.errors.ProtocolError
import com.galvemex.mobilecore.protocols.errors.ProtocolTypeUnknownError
import com.galvemex.mobilecore.protocols.packets.Crc32Packet
import com.galvemex.mobilecore.protocols.packets.FragmentPacket
import com.galvemex.mobilecore.protocols.packets.HpPacket
import com.galvemex.mobilecore.protocols.packets.NotificationPacket

/**
 * An empty array has no first byte, so the check returns false.
 */
fun UByteArray.protocolCheck(protocolType: ProtocolType): Boolean = when(this.firstOrNull()){
    protocolType.id -> true
    else -> false
}

/**
 * An extension compiles to a static method that takes the receiver first, so this wrapper needs
 * its own JvmName to avoid sharing that JVM signature.
 */
@JvmName("protocolCheckOf")
fun protocolCheck(data: UByteArray, protocolType: ProtocolType): Boolean = data.protocolCheck(protocolType)

/**
 * Determines which type of packet it is by looking at the first byte.
 */
fun UByteArray.toProtocolType(): Result<ProtocolType> {
    return ProtocolType.from(this.firstOrNull())
}

@JvmName("toProtocolTypeOf")
fun toProtocolType(data: UByteArray): Result<ProtocolType> = data.toProtocolType()

/**
 * An unknown or unsupported type passes through as the failure from ProtocolType.from. A parser
 * failure is rethrown by getOrThrow and captured by mapCatching as a failed Result.
 */
fun UByteArray.toPacket(): Result<Any> = this.toProtocolType()
    .mapCatching { protocolType ->
        when (protocolType) {
            ProtocolType.HP -> {
                HpPacket.from(this@toPacket).getOrThrow()
            }

            ProtocolType.NOTIFICATION -> {
                NotificationPacket.from(this@toPacket).getOrThrow()
            }

            ProtocolType.CRC32 -> {
                Crc32Packet.from(this@toPacket).getOrThrow()
            }

            ProtocolType.FRAGMENTATION -> {
                FragmentPacket.from(this@toPacket).getOrThrow()
            }
        }

    }

/**
 * Converts a [ProtocolTypeUnknownError] produced in [ProtocolType.from] into a more specific
 * wrong-protocol-id error depending on the current layer.
 */
fun ProtocolTypeUnknownError.toSpecificUp(from: Layer): ProtocolError {
    return when (from) {
        Layer.FRAGMENTATION -> Crc32WrongProtocolIdError(this.actual)
        Layer.FROG -> FragmentationWrongProtocolIdError(this.actual)
        else -> this
    }
}

/**
 * Converts a [ProtocolTypeUnknownError] produced in [ProtocolType.from] into a more specific
 * wrong-protocol-id error depending on the current layer.
 */
fun ProtocolTypeUnknownError.toSpecificDown(from: Layer): ProtocolError {
    return when (from) {
        Layer.HP, Layer.NOTIFICATION -> Crc32WrongProtocolIdError(this.actual)
        Layer.CRC32 -> FragmentationWrongProtocolIdError(this.actual)
        else -> this
    }
}

fun containsNotificationWithinCrc32(fragmentPayload: UByteArray): Boolean {
    // Returns false when the outer byte is not CRC32. It also returns false when the CRC32 packet
    // fails to parse, because getOrNull then yields null.
    if (!fragmentPayload.protocolCheck(ProtocolType.CRC32)) return false
    return Crc32Packet.from(fragmentPayload).getOrNull()?.payload?.data?.protocolCheck(ProtocolType.NOTIFICATION) ?: false
}
