/*
 * Wraps a single SecurityMechanism as a one-byte structure, both for the binary protocol and for
 * kotlinx serialization. The companion reads instances from raw bytes by decoding an Enum8 from a
 * StreamSerializableStream, and serialize writes the same Enum8 back. The read in deserializeFrom
 * and the write in serialize must therefore stay in step.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class SecurityMechanismBox (
    @Serializable(SecurityMechanismSerializer::class)
    val securityMechanism: SecurityMechanism
) : StructureType {

    companion object {
        const val SERIALIZED_BYTE_COUNT = 1
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): SecurityMechanismBox {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val securityMechanism = SecurityMechanism.createFromValue(Enum8.deserializeFrom(stream).get())
            return SecurityMechanismBox(securityMechanism)
        }

        /**
         * Reads count consecutive one-byte slices from a single stream and decodes each slice on
         * its own, so count 3 uses bytes 0, 1 and 2.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<SecurityMechanismBox> {
            val result = mutableListOf<SecurityMechanismBox>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) { indexed ->
                result.add(SecurityMechanismBox.deserializeFrom(stream.getBytes(SecurityMechanismBox.SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }

    /**
     * Built once at construction from the mechanism's value and left out of kotlinx serialization,
     * which uses SecurityMechanismSerializer for the property instead.
     */
    @Transient
    private val _securityMechanism = Enum8(securityMechanism.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_securityMechanism)
        return stream.getBytes()
    }
}
