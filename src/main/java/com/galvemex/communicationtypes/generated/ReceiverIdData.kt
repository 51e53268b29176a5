package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ReceiverIdData(
    val rawValueVref: Int,
    val rawValueV1: Int,
    val measurementBridgeFactor: Short
) : StructureType {
    /**
     * The caller picks the byte order here, while deserialization defaults to little-endian.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // Write order must match the read order in deserializeFrom: two UInt16 values, then one
        // UInt8, 5 bytes in total.
        stream.serialize(_rawValueVref)
        stream.serialize(_rawValueV1)
        stream.serialize(_measurementBridgeFactor)
        return stream.getBytes()
    }
    
    /**
     * These wrappers are built from the constructor values and left out of the kotlinx
     * serialization form.
     */
    @Transient
    private val _rawValueVref = UInt16(rawValueVref)
    @Transient
    private val _rawValueV1 = UInt16(rawValueV1)
    @Transient
    private val _measurementBridgeFactor = UInt8(measurementBridgeFactor)
    
    companion object {
        /** The number of bytes required to represent this object. */
        const val SERIALIZED_BYTE_COUNT = 5
        
        /**
         * Deserializes as StructureType.
         * @param bytes The bytes to deserialize.
         * @param byteOrder Defines the byte order for the deserialization process.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ReceiverIdData {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return ReceiverIdData(
                rawValueVref = UInt16.deserializeFrom(stream).get(),
                rawValueV1 = UInt16.deserializeFrom(stream).get(),
                measurementBridgeFactor = UInt8.deserializeFrom(stream).get()
            )
        }
        
        /**
         * Deserializes an array of ReceiverIdData.
         * @param bytes The bytes to deserialize.
         * @param count The amount of elements to deserialize.
         * @param byteOrder Defines the byte order for the deserialization process.
         */
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ReceiverIdData> {
            val deserializedElements = ArrayList<ReceiverIdData>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (index in 0..<count) {
                // Each element reads its own SERIALIZED_BYTE_COUNT slice from the shared stream,
                // so element i starts at byte i * 5; count 3 needs 15 bytes, and count 0 returns
                // an empty array.
                deserializedElements.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return deserializedElements.toTypedArray()
        }
    }
}
