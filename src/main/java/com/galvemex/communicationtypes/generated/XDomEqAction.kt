package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Describes an adaption step applied to a selected x-axis window.
 */
@Serializable
public data class XDomEqAction(
    /**
     * if set the adaption is omitted
     */
    public val silent: Boolean,
    /**
     * Value to either a) add to base value or b) overwrite base value. See attribute [XDomEqAction.isAbsolute].
     */
    public val step: Byte,
    /**
     * If TRUE, the passed [step] value overwrites the current value. Otherwise
     * 	it is added as delta to the current value.
     */
    public val isAbsolute: Boolean
) : StructureType {

    /**
     * Transient keeps these wrappers out of kotlinx serialization, so only the three constructor
     * properties are encoded there.
     */
    @Transient
    private val _silent: Bool8 = Bool8(value = silent)
    @Transient
    private val _step: SInt8 = SInt8(value = step)
    @Transient
    private val _isAbsolute: Bool8 = Bool8(value = isAbsolute)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        // Recreate a stream from this element
        val stream = StreamSerializableStream(byteOrder = byteOrder).apply {
            // The write order silent, step, isAbsolute is the wire layout and must match the read
            // order in deserializeFrom.
            serialize(_silent)
            serialize(_step)
            serialize(_isAbsolute)
        }

        // Read bytes from stream
        return stream.bytes
    }

    public companion object {
        /**
         * Three fields at one byte each: Bool8, SInt8, Bool8.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 3

        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): XDomEqAction {
            // Recreate a stream from the passed bytes array
            val stream = StreamSerializableStream(bytes, byteOrder)

            val silent = Bool8.deserializeFrom(stream).get()
            val step = SInt8.deserializeFrom(stream).get()
            val isAbsolute = Bool8.deserializeFrom(stream).get()

            return XDomEqAction(
                silent = silent,
                step = step,
                isAbsolute = isAbsolute
            )
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<XDomEqAction> {
            val result = ArrayList<XDomEqAction>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // A count of zero returns an empty array without reading any bytes.
            for (index in 0 until count) {
                // Each element gets its own 3-byte slice, so element n starts at byte 3 * n. For
                // count 2 that is bytes 0..2 and 3..5.
                val structureBytes = stream.getBytes(SERIALIZED_BYTE_COUNT)
                result.add(deserializeFrom(structureBytes, byteOrder))
            }

            return result.toTypedArray()
        }
    }
}
