package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The VolumeAction data structure is used to request the adjustment of the current volume.
This change can be done relatively to the current one or by setting an absolute value. It is possible to make the
action silent.
 */
@Serializable
data class VolumeAction(public val randId: Int, public val silent: Boolean, public val
        destination: Destination, public val step: Byte, public val isAbsolute: Boolean) :
        StructureType {
    /**
     * randId goes on the wire as a UInt16, so it takes two bytes of the six.
     */
    @Transient
    @ExperimentalUnsignedTypes
    private val _randId: UInt16 = UInt16(randId)

    @Transient
    private val _silent: Bool8 = Bool8(silent)

    @Transient
    private val _destination: Enum8 = Enum8(destination.value)

    @Transient
    private val _step: SInt8 = SInt8(step)

    @Transient
    private val _isAbsolute: Bool8 = Bool8(isAbsolute)

    /**
     * Fields are written in this fixed order, and deserializeFrom reads them back in the same
     * order. Reordering either side breaks the round trip. The layout is 2 bytes of randId plus
     * one byte each for silent, destination, step and isAbsolute, which gives
     * SERIALIZED_BYTE_COUNT = 6.
     */
    @ExperimentalUnsignedTypes
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_randId)
        stream.serialize(_silent)
        stream.serialize(_destination)
        stream.serialize(_step)
        stream.serialize(_isAbsolute)
        return stream.bytes
    }

    public companion object {
        /**
         * The serialized byte count.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 6

        /**
         * Deserialize a VolumeAction from an `Array<Byte>`. Include an optional [ByteOrder] that
         * represents the formatting of multibyte binary data.
         * @param bytes Array<Byte> that represents a serialized struct
         * @param byteOrder the ByteOrder to deserialize the bytes from
         * @return VolumeAction that was deserialized from the bytes
         */
        @ExperimentalUnsignedTypes
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder =
                ByteOrder.LITTLE_ENDIAN): VolumeAction {
            // The byte order only affects randId, since it is the only multibyte field. The other
            // four fields are single bytes.
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            val randId = UInt16.deserializeFrom(stream = stream).get()
            val silent = Bool8.deserializeFrom(stream = stream).get()
            val destination = Destination.createFromValue(Enum8.deserializeFrom(stream =
                    stream).get())

            val step = SInt8.deserializeFrom(stream = stream).get()
            val isAbsolute = Bool8.deserializeFrom(stream = stream).get()
            return VolumeAction(randId = randId, silent = silent, destination = destination, step =
                    step, isAbsolute = isAbsolute)

        }

        /**
         * Deserialize an array of VolumeActions from an Array<Byte>.
         * Include an optional ByteOrder that represents the formatting of the
         * multibyte binary data.
         *
         * @param bytes The byte array.
         * @param count Number of struct instances to deserialize
         * @param byteOrder Byte order of the serialized data.
         * @return An Array of VolumeAction structs.
         */
        @ExperimentalUnsignedTypes
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<VolumeAction> {
            // Results keep the order in which the items appear in the bytes.
            val deserializedArray = mutableListOf<VolumeAction>()
            val deserializationStream = StreamSerializableStream(
                    bytes = bytes,
                    byteOrder = byteOrder
            )
            // Each item takes the next fixed 6-byte slice from the shared stream, so items must be
            // packed back to back. For example, count = 3 consumes bytes 0 to 17. A count of 0
            // returns an empty array.
            for (i in 0 until count) {
                val singleItem = deserializeFrom(
                    bytes = deserializationStream.getBytes(SERIALIZED_BYTE_COUNT),
                    byteOrder = byteOrder
                )
                deserializedArray.add(singleItem)
            }
            return deserializedArray.toTypedArray()
        }
    }
}
