package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// This file has been generated automatically! Do not edit!

/**
 * Volume range.
 */
@Serializable
data class VolumeRange (
    val lowerLimit: Byte,
    val upperLimit: Byte,
    val nominal: Byte
) : StructureType
{
    @Transient
    private val _lowerLimit = SInt8(lowerLimit)

    @Transient
    private val _upperLimit = SInt8(upperLimit)

    @Transient
    private val _nominal = SInt8(nominal)

    override fun serialize(byteOrder: ByteOrder): Array<Byte>
    {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_lowerLimit)
        stream.serialize(_upperLimit)
        stream.serialize(_nominal)
        return stream.bytes
    }

    override fun equals(other: Any?): Boolean {
        return when (other != null && this::class == other::class) {
            false -> false
            else -> {
                other as VolumeRange
                lowerLimit == other.lowerLimit &&
                upperLimit == other.upperLimit &&
                nominal == other.nominal
            }
        }
    }

    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + lowerLimit.hashCode()
        result = 31 * result + upperLimit.hashCode()
        result = 31 * result + nominal.hashCode()
        return result
    }

    companion object
    {
        const val SERIALIZED_BYTE_COUNT = 1 + 1 + 1
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN) : VolumeRange
        {
            val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
            val lowerLimit = SInt8.deserializeFrom(stream).get()
            val upperLimit = SInt8.deserializeFrom(stream).get()
            val nominal = SInt8.deserializeFrom(stream).get()

            return VolumeRange(lowerLimit, upperLimit, nominal)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<VolumeRange> {
            val items = mutableListOf<VolumeRange>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            repeat(count) {
                val range = deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
                items.add(range)
            }

            return items.toTypedArray()
        }
    }
}
