package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Percent
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// Generated file! Do not edit.
@Serializable
data class ClassifierProportion(
    val classifierClass: ClassifierClass,
    val actualProportion: Percent,
    val averageProportion: Percent,
    val varianceOfAverageProportion: Percent,
    val minProportion: Percent,
    val maxProportion: Percent,
) : StructureType {

    @Transient
    private val _classifierClass = Enum8(classifierClass.value)

    @Transient
    private val _actualProportion = actualProportion.rawValue

    @Transient
    private val _averageProportion = averageProportion.rawValue

    @Transient
    private val _varianceOfAverageProportion = varianceOfAverageProportion.rawValue

    @Transient
    private val _minProportion = minProportion.rawValue

    @Transient
    private val _maxProportion = maxProportion.rawValue

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_classifierClass)
        stream.serialize(_actualProportion)
        stream.serialize(_averageProportion)
        stream.serialize(_varianceOfAverageProportion)
        stream.serialize(_minProportion)
        stream.serialize(_maxProportion)
        return stream.bytes
    }

    companion object {
        const val SERIALIZED_BYTE_COUNT: Int = 6

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ClassifierProportion {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val classifierClassEnumValue = Enum8.deserializeFrom(stream).get()
            val classifierClass = ClassifierClass.createFromValue(classifierClassEnumValue)
            val actualProportion = Percent(UInt8.deserializeFrom(stream))
            val averageProportion = Percent(UInt8.deserializeFrom(stream))
            val varianceOfAverageProportion = Percent(UInt8.deserializeFrom(stream))
            val minProportion = Percent(UInt8.deserializeFrom(stream))
            val maxProportion = Percent(UInt8.deserializeFrom(stream))
            return ClassifierProportion(
                classifierClass = classifierClass,
                actualProportion = actualProportion,
                averageProportion = averageProportion,
                varianceOfAverageProportion = varianceOfAverageProportion,
                minProportion = minProportion,
                maxProportion = maxProportion,
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<ClassifierProportion> {
            var structureArray = mutableListOf<ClassifierProportion>()
            val bytesStream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                structureArray.add(deserializeFrom(bytesStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return structureArray.toTypedArray()
        }
    }
}
