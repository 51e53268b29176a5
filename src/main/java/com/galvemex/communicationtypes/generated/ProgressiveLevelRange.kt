/*
 * Holds a signed lower limit, upper limit and nominal value and converts them to and from a
 * three-byte binary form. serialize writes the three SInt8 wrappers in the order lower, upper,
 * nominal, and the companion's decoders read them back in that same order, so reordering either
 * side breaks round trips.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ProgressiveLevelRange  constructor(
    val lowerLimit: kotlin.Byte,
    val upperLimit: kotlin.Byte,
    val nominal: kotlin.Byte

    ) : StructureType {

    /**
     * Transient keeps these wrappers out of kotlinx serialization, so only the three Byte
     * properties are encoded there.
     */
    @Transient private val _lowerLimit : SInt8 = SInt8(lowerLimit)
    @Transient private val _upperLimit : SInt8 = SInt8(upperLimit)
    @Transient private val _nominal : SInt8 = SInt8(nominal)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> { 
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_lowerLimit)
        stream.serialize(_upperLimit)
        stream.serialize(_nominal)
        return stream.getBytes()
    }

    companion object {
        /**
         * One byte for each SInt8 field; must match the number of fields written by serialize.
         */
        const val SERIALIZED_BYTE_COUNT = 3     

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ProgressiveLevelRange {
            val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
            val lowerLimit = SInt8.deserializeFrom(stream).get()
            val upperLimit = SInt8.deserializeFrom(stream).get()
            val nominal = SInt8.deserializeFrom(stream).get()
            return ProgressiveLevelRange(lowerLimit, upperLimit, nominal)
        }
    
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ProgressiveLevelRange> {
            val list = mutableListOf<ProgressiveLevelRange>()
            var stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
            repeat(count) {
                // Each element is built from a SERIALIZED_BYTE_COUNT slice taken from the shared
                // stream, so a count of 2 needs six bytes.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
