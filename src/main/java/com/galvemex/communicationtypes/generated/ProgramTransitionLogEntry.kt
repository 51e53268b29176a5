/*
 * Converts one program transition log record between typed properties and a fixed-length byte
 * layout. Constructing an entry builds a wire wrapper for each field. serialize writes those
 * wrappers to a stream in declaration order, and the companion reads them back in the same order.
 * Arrays are decoded by cutting the buffer into fixed-size chunks and decoding each chunk on its
 * own.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.semantictypes.Percent
import com.galvemex.communicationtypes.semantictypes.ProgramType
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * kotlinx serialization covers only the constructor properties, and the wrapped copies below are
 * transient so they stay out of that form.
 */
@Serializable
public data class ProgramTransitionLogEntry(
    public val bootCycleId: Long,
    public val timeSinceBoot: Long,
    public val trigger: ProgramTransitionLogTrigger,
    public val programType: ProgramType,
    public val context: ProgramTransitionLogContext,
    public val bsocLevel: Percent
) : StructureType {

    // Wire-level representations written by serialize()
    @Transient private val _bootCycleId: UInt32 = UInt32(bootCycleId)
    @Transient private val _timeSinceBoot: UInt32 = UInt32(timeSinceBoot)
    @Transient private val _trigger: Enum8 = Enum8(trigger.value)
    @Transient private val _programType: UInt8 = programType.rawValue
    @Transient private val _context: Enum8 = Enum8(context.value)
    @Transient private val _bsocLevel: UInt8 = bsocLevel.rawValue

    /**
     * The field order here is the byte layout, and deserializeFrom reads the same six fields in
     * the same sequence, so reordering either side breaks round-tripping.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_bootCycleId)
        stream.serialize(_timeSinceBoot)
        stream.serialize(_trigger)
        stream.serialize(_programType)
        stream.serialize(_context)
        stream.serialize(_bsocLevel)

        return stream.getBytes()
    }

    companion object {
        /**
         * Each argument reads from one shared stream in the order serialize wrote it, and trigger
         * and context are mapped from their raw values through createFromValue.
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ProgramTransitionLogEntry {
            val stream = StreamSerializableStream(bytes, byteOrder)

            return ProgramTransitionLogEntry(
                bootCycleId = UInt32.deserializeFrom(stream).get(),
                timeSinceBoot = UInt32.deserializeFrom(stream).get(),
                trigger = ProgramTransitionLogTrigger.createFromValue(Enum8.deserializeFrom(stream).get()),
                programType = ProgramType(UInt8.deserializeFrom(stream)),
                context = ProgramTransitionLogContext.createFromValue(Enum8.deserializeFrom(stream).get()),
                bsocLevel = Percent(UInt8.deserializeFrom(stream))
            )
        }

        /**
         * Takes SERIALIZED_BYTE_COUNT bytes per entry and decodes each slice with a fresh stream,
         * so count 3 consumes the first 36 bytes, while count 0 gives the empty range 0..-1 and an
         * empty array.
         */
        public fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ProgramTransitionLogEntry> {

            val list = ArrayList<ProgramTransitionLogEntry>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            for (index in 0..count - 1) {
                list.add(deserializeFrom(stream.getBytes(ProgramTransitionLogEntry.SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return list.toTypedArray()
        }

        /**
         * This must equal the total bytes serialize writes, because deserializeArrayFrom uses it
         * as the stride between entries.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 12
    }
}
