/*
 * Holds one impedance measurement as IMPEDANCES_COUNT integers and converts it to and from bytes
 * in a chosen byte order. On construction each Int is wrapped in a UInt16, and serialize writes
 * those wrappers. deserializeFrom reads the same count of UInt16 values back and unwraps them.
 * Equality, hashing and text use array contents.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.get
import com.galvemex.communicationtypes.controller.internal.UInt16

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Stores all 16 measured impedance values in one array.
 *
 * @property impedances Measured impedances.
 */
@Serializable
public data class ImplantImpedanceMeasurementData (
    public val impedances: Array<Int>
) : StructureType {

    /**
     * Serializes the instance.
     * @param byteOrder Byte order of the serialized form.
     *
     * @return Serialized form of the instance as an [Array]<[Byte]> instance.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val byteStream = StreamSerializableStream(byteOrder = byteOrder)
        // Writes the wrappers built at construction, with IMPEDANCES_COUNT passed as the element
        // count.
        byteStream.serializeArray(_impedances, IMPEDANCES_COUNT)
        return byteStream.bytes
    }

    /**
     * Deserializes the data type from an [Array]<[Byte]>.
     */
    public companion object {
        public fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): ImplantImpedanceMeasurementData {
            val byteStream = StreamSerializableStream(bytes, byteOrder = byteOrder)
            val impedances = UInt16.deserializeArrayFrom(byteStream, IMPEDANCES_COUNT)
            return ImplantImpedanceMeasurementData(
                impedances = impedances.get()
            )
        }
        
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ImplantImpedanceMeasurementData> {
            val result = mutableListOf<ImplantImpedanceMeasurementData>()
            val byteStream = StreamSerializableStream(bytes, byteOrder = byteOrder)
            repeat(count) {
                // Asks the shared stream for SERIALIZED_BYTE_COUNT bytes per element and parses
                // each slice with a fresh stream, so count 3 requests 96 bytes in total.
                result.add(deserializeFrom(byteStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
            }
            return result.toTypedArray()
        }

        /**
         * 32 equals IMPEDANCES_COUNT times two, giving two bytes per value.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 32
        public const val IMPEDANCES_COUNT: Int = 16
    }

    /**
     * The mapped copy is taken once, so later writes into the impedances array do not reach
     * serialize, while equals and hashCode still see them.
     */
    @Transient private val _impedances: Array<UInt16> = impedances.map { UInt16(value = it) }.toTypedArray()

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ImplantImpedanceMeasurementData

        // Arrays compare by identity by default, so contents are compared explicitly.
        if (!impedances.contentEquals(other.impedances)) return false

        return true
    }
    
    public override fun hashCode(): Int = impedances.contentHashCode()

    public override fun toString(): String {
        return "ImplantImpedanceMeasurementData(impedances=${impedances.contentToString()})"
    }
}
