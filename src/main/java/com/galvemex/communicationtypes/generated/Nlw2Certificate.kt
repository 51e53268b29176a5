/*
 * Models a certificate as a fixed run of 139 unsigned 8-bit values kept as Short, and converts it
 * to and from raw bytes. deserializeFrom reads 139 UInt8 values from a stream over the input, and
 * deserializeArrayFrom decodes several records back to back. serialize writes a UInt8 copy made at
 * construction, so the public array and the wire form stay in step. Equality, hashing and text use
 * the array contents.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Nlw2Certificate(val nlw2Certificate: Array<Short>) : StructureType {
    companion object {
        const val NLW2_CERTIFICATE_COUNT = 139
        /**
         * Equals the element count because each element takes one byte on the wire.
         */
        const val SERIALIZED_BYTE_COUNT = 139


        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Nlw2Certificate {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val nlw2CertificateArray = UInt8.deserializeArrayFrom(stream, NLW2_CERTIFICATE_COUNT)
            val nlw2Certificate = nlw2CertificateArray.get()

            return Nlw2Certificate(nlw2Certificate)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<Nlw2Certificate> {
            val result = mutableListOf<Nlw2Certificate>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            repeat(count) {
                // Each pass asks the shared stream for the next 139 bytes, so a count of 2 decodes
                // bytes 0–138, then 139–277.
                result.add(Nlw2Certificate.deserializeFrom(stream.getBytes(Nlw2Certificate.SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return result.toTypedArray()
        }

    }

    // Wire representation, derived from the public values and not part of the serial form
    @Transient
    private val _nlw2Certificate: Array<UInt8> = nlw2Certificate.map { UInt8(it) }.toTypedArray()

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serializeArray(this._nlw2Certificate, Nlw2Certificate.NLW2_CERTIFICATE_COUNT)

        return stream.bytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Nlw2Certificate

        // Data-class equality would compare arrays by reference, so contents are compared here,
        // and hashCode matches this.
        if (!nlw2Certificate.contentEquals(other.nlw2Certificate)) return false

        return true
    }

    override fun hashCode(): Int {
        return nlw2Certificate.contentHashCode()
    }

    override fun toString(): String {
        return "Nlw2Certificate(nlw2Certificate=${nlw2Certificate.contentToString()})"
    }

}
