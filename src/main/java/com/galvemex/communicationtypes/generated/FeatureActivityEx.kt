/*
 * Converts an activity record of one feature and five activity values to and from a fixed-size
 * byte layout. At construction each value is also kept as a wire primitive in a transient field.
 * serialize writes those primitives in declaration order, and deserializeFrom reads them back in
 * the same order. deserializeArrayFrom cuts a buffer into consecutive records of
 * SERIALIZED_BYTE_COUNT bytes each.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.semantictypes.ActivityValue

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class FeatureActivityEx(val featureType: Feature, val actualValue: ActivityValue, val averageValue: ActivityValue, val variance: ActivityValue, val minValue: ActivityValue, val maxValue: ActivityValue): StructureType {
/**
 * Transient keeps these wire-form copies out of kotlinx serialization, and they are computed once
 * from the constructor values.
 */
@Transient
private val _featureType: Enum8 = Enum8(featureType.value)
@Transient
private val _actualValue: SInt8 = actualValue.rawValue
@Transient
private val _averageValue: SInt8 = averageValue.rawValue
@Transient
private val _variance: SInt8 = variance.rawValue
@Transient
private val _minValue: SInt8 = minValue.rawValue
@Transient
private val _maxValue: SInt8 = maxValue.rawValue

/**
 * The order of these calls defines the byte layout and must match the read order in
 * deserializeFrom.
 */
override fun serialize(byteOrder: ByteOrder): Array<Byte> {
    val stream = StreamSerializableStream(byteOrder = byteOrder)
    stream.serialize(_featureType)
    stream.serialize(_actualValue)
    stream.serialize(_averageValue)
    stream.serialize(_variance)
    stream.serialize(_minValue)
    stream.serialize(_maxValue)
    return stream.bytes
}

companion object {
    /**
     * Six fields make up each record, and deserializeArrayFrom uses this count to step from one
     * element to the next.
     */
    const val SERIALIZED_BYTE_COUNT: Int = 6
    fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): FeatureActivityEx {
        val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
        // The arguments are evaluated left to right, so each read advances the shared stream to
        // the next field.
        return FeatureActivityEx(Feature.createFromValue(Enum8.deserializeFrom(stream).get()), ActivityValue(SInt8.deserializeFrom(stream)), ActivityValue(SInt8.deserializeFrom(stream)), ActivityValue(SInt8.deserializeFrom(stream)), ActivityValue(SInt8.deserializeFrom(stream)), ActivityValue(SInt8.deserializeFrom(stream)))
    }
    /**
     * Element n starts at offset 6·n, so a count of 3 uses bytes 0 to 17, and a count of 0 returns
     * an empty array.
     */
    fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<FeatureActivityEx> {
        val elements = mutableListOf<FeatureActivityEx>()
        val stream = StreamSerializableStream(bytes, byteOrder = byteOrder)
        repeat (count) {
            elements.add(FeatureActivityEx.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder = byteOrder))
        }
        return elements.toTypedArray()
    }
}
}
