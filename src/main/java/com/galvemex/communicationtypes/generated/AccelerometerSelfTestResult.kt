/*
 * Holds the single-flag result of an accelerometer self test and converts it to and from bytes.
 * The public Boolean is mirrored in a transient Bool8, which serialize writes into a
 * StreamSerializableStream. The companion reads one result back from bytes, or reads several in
 * turn, taking SERIALIZED_BYTE_COUNT bytes from one stream for each.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Result of an accelerometer self test
 */
@Serializable
public data class AccelerometerSelfTestResult(
        val accelerometerSensorIsOk: Boolean
    ): StructureType {
    @Transient
    private val _accelerometerSensorIsOk: Bool8 = Bool8(accelerometerSensorIsOk)

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): AccelerometerSelfTestResult {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return Bool8.deserializeFrom(stream).let { AccelerometerSelfTestResult(it.get()) }
        }

        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<AccelerometerSelfTestResult> {
            val resultData: MutableList<AccelerometerSelfTestResult> = kotlin.collections.mutableListOf()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // The range 0..count - 1 is empty when count is 0, which gives an empty array; each
            // pass takes the next SERIALIZED_BYTE_COUNT bytes from the shared stream.
            for (i in 0..count - 1) {
                resultData.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return resultData.toTypedArray()
        }

    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_accelerometerSensorIsOk)
        return stream.bytes
    }

}
