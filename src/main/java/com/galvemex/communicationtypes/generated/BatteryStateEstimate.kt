package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 *  Measured/Estimated information about the battery state.
 *
 *  @property [isBatteryStateNormal] True, if the battery state is normal. False, if the battery is close to be empty.
 */
@Serializable
public data class BatteryStateEstimate(
        // The measured/estimated information about the battery state.
        val isBatteryStateNormal: Boolean
         ) : StructureType {

    /**
     * Marked transient so kotlinx serialization encodes only the Boolean flag; the Bool8 wrapper
     * is rebuilt from that flag whenever an instance is created.
     */
    @Transient
    private val _isBatteryStateNormal  = Bool8(isBatteryStateNormal)



    /**
     * @return A byte array which corresponds to the data structure.
     */
    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {

        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_isBatteryStateNormal)
        return stream.getBytes()
    }

    /**
     * Equality looks only at the flag, matching hashCode, so the derived wrapper never affects
     * comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as BatteryStateEstimate
        return isBatteryStateNormal == other.isBatteryStateNormal
    }

    override fun hashCode(): Int {
        return isBatteryStateNormal.hashCode()
    }

    public companion object {

        /**
         * Byte count when serialized.
         */
        const val SERIALIZED_BYTE_COUNT = 1

        /**
         * Creates a new struct from a byte array.
         *
         * @property [bytes] The byte array.
         * @property [byteOrder] The encoding order of the specified byte array.
         * @return A new object of [BatteryStateEstimate].
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BatteryStateEstimate {

            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            return BatteryStateEstimate(
                    isBatteryStateNormal = Bool8.deserializeFrom(stream).get()
                   )
        }

        /**
         * Creates one or multiple new struct objects from a byte array.
         *
         * @property [bytes] The bytes to use.
         * @property [count] The number or elements to read.
         * @property [byteOrder] The encoding order of the specified byte array.
         * @return The array of [BatteryStateEstimate].
         */
        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<BatteryStateEstimate> {
            val results = mutableListOf<BatteryStateEstimate>()

            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // A count of zero or less runs no iterations and returns an empty array.
            repeat(count) {
                // Must stay equal to SERIALIZED_BYTE_COUNT, because each element takes exactly one
                // byte. Three elements therefore need at least three input bytes.
                val byteCount = 1
                // Each element is decoded from its own one-byte slice through a fresh stream,
                // using the caller's byte order.
                results.add(deserializeFrom(bytes = stream.getBytes(byteCount), byteOrder = byteOrder))
            }
            return results.toTypedArray()
        }
    }
}
