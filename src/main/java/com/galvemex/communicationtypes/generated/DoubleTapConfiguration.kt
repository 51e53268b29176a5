/*
 * Converts a double tap configuration, made of a flag and a gesture action, to and from a fixed
 * two-byte binary record. The constructor wraps each property in a Bool8 or Enum8 holder.
 * serialize writes those holders to a stream in field order, and deserializeFrom reads them back
 * in that same order.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Structure representing the double tap configuration parameter configuration
 */
@Serializable
data class DoubleTapConfiguration(
    val acceptStreamAndEndCallEnabled: Boolean,

    val defaultAction: TapGestureAction
) : StructureType {

    /**
     * Wrapped once at construction and marked transient, so only the two public properties appear
     * in the kotlinx form.
     */
    @Transient
    private val _acceptStreamAndEndCallEnabled = Bool8(acceptStreamAndEndCallEnabled)

    @Transient
    private val _defaultAction = Enum8(defaultAction.value)

    /**
     * The write order (flag, then action) must match the read order in deserializeFrom.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_acceptStreamAndEndCallEnabled)
        stream.serialize(_defaultAction)
        return stream.bytes
    }

    companion object {
        /**
         * Used to slice arrays; for example, a count of 3 consumes 6 bytes.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 2

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): DoubleTapConfiguration {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Arguments evaluate left to right, so the flag is read before the action.
            return DoubleTapConfiguration(
                Bool8.deserializeFrom(stream).get(),
                TapGestureAction.createFromValue(Enum8.deserializeFrom(stream).get())
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<DoubleTapConfiguration> {
            val list: MutableList<DoubleTapConfiguration> = mutableListOf()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (i in 0 until count) {
                // Each record is parsed from its own slice, advancing the outer stream by one
                // record.
                val bytesToConsume = stream.getBytes(SERIALIZED_BYTE_COUNT)
                list.add(deserializeFrom(bytesToConsume, byteOrder))
            }
            return list.toTypedArray()
        }
    }
}
