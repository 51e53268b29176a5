package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ExceptionLogItem(
        /**
         * Log entry id
         */
        val logItemSeqNr: Long,

        /**
         * Counter to make each reset identifiable
         */
        val bootCycleId: Long,

        /**
         * System time since reset
         */
        val timeSinceBoot: Long,

        /**
         * Shown firmware level
         */
        val bootLevel: Short,

        /**
         * OS task the exception occurred in
         */
        val taskId: Short,

        /**
         * If an OS error occurred
         */
        val osError: Short,

        /**
         * Exception type
         */
        val exception: ErrorCode,

        /**
         * DSP error flags
         */
        val dspErrorStatus: Long,

        /**
         * Class of Shannon error
         */
        val shannonSysErrorClass: Short,

        /**
         * Custom code of Shannon error
         */
        val shannonSysErrorCode: Short,

        /**
         * Custom parameter of Shannon error
         */
        val shannonSysErrorParam: Int
) : StructureType {

        @Transient
        private val _logItemSeqNr = UInt32(logItemSeqNr)

        @Transient
        private val _bootCycleId = UInt32(bootCycleId)

        @Transient
        private val _timeSinceBoot = UInt32(timeSinceBoot)

        @Transient
        private val _bootLevel = UInt8(bootLevel)

        @Transient
        private val _taskId = UInt8(taskId)

        @Transient
        private val _osError = UInt8(osError)

        /**
         * Only the numeric value of the ErrorCode goes on the wire. deserializeFrom maps it back
         * through ErrorCode.createFromValue.
         */
        @Transient
        private val _exception = Enum8(exception.value)

        @Transient
        private val _dspErrorStatus = UInt32(dspErrorStatus)

        @Transient
        private val _shannonSysErrorClass = UInt8(shannonSysErrorClass)

        @Transient
        private val _shannonSysErrorCode = UInt8(shannonSysErrorCode)

        @Transient
        private val _shannonSysErrorParam = UInt16(shannonSysErrorParam)

        /**
         * Serializes all fields in declaration order using the given [ByteOrder].
         */
        override fun serialize(byteOrder: ByteOrder): Array<Byte> {
                val stream = StreamSerializableStream(byteOrder = byteOrder)
                // The write order must match the read order in deserializeFrom, because the wire
                // layout has no tags. Reordering either side breaks the round trip.
                stream.serialize(_logItemSeqNr)
                stream.serialize(_bootCycleId)
                stream.serialize(_timeSinceBoot)
                stream.serialize(_bootLevel)
                stream.serialize(_taskId)
                stream.serialize(_osError)
                stream.serialize(_exception)
                stream.serialize(_dspErrorStatus)
                stream.serialize(_shannonSysErrorClass)
                stream.serialize(_shannonSysErrorCode)
                stream.serialize(_shannonSysErrorParam)
                return stream.getBytes()
        }

        /**
         * SERIALIZED_BYTE_COUNT is the sum of the field widths: three UInt32 (12), three UInt8
         * (3), one Enum8 (1), one UInt32 (4), two UInt8 (2) and one UInt16 (2), giving 24. Adding,
         * removing or resizing a field must update it.
         */
        companion object {
                /**
                 * This constant contains the exact size, in form of a byte count, required to
                 * serialize instances of type [ExceptionLogItem].
                 */
                const val SERIALIZED_BYTE_COUNT: Int = 24

                /**
                 * Deserializes an instance of [ExceptionLogItem] from the given bytes.
                 *
                 * @param bytes the bytes that should contain data for this structure
                 * @param byteOrder the byte order used to read the fields
                 *
                 * @return the deserialized ExceptionLogItem
                 */
                fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ExceptionLogItem {
                        // Fields are read from the start of bytes, and only the first 24 bytes are
                        // read.
                        val stream = StreamSerializableStream(bytes, byteOrder)
                        // The arguments are positional and follow the constructor order, which is
                        // also the serialize order.
                        return ExceptionLogItem(
                                UInt32.deserializeFrom(stream).get(),
                                UInt32.deserializeFrom(stream).get(),
                                UInt32.deserializeFrom(stream).get(),
                                UInt8.deserializeFrom(stream).get(),
                                UInt8.deserializeFrom(stream).get(),
                                UInt8.deserializeFrom(stream).get(),
                                ErrorCode.createFromValue(Enum8.deserializeFrom(stream).get()),
                                UInt32.deserializeFrom(stream).get(),
                                UInt8.deserializeFrom(stream).get(),
                                UInt8.deserializeFrom(stream).get(),
                                UInt16.deserializeFrom(stream).get()
                        )
                }

                /**
                 * Deserializes an array of [ExceptionLogItem] from the given bytes.
                 *
                 * @param   bytes     the bytes that should contain data for the elements
                 * @param   count     the number of elements to deserialize
                 * @param   byteOrder the byte order used to read the fields
                 *
                 * @return the deserialized ExceptionLogItem array
                 */
                fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ExceptionLogItem> {
                        val list = ArrayList<ExceptionLogItem>()
                        val stream = StreamSerializableStream(bytes, byteOrder)
                        // Each pass takes the next 24-byte block, so element i starts at byte
                        // offset i * 24. A count of 0 returns an empty array.
                        for (i in 0 until count) {
                                // Each element occupies a fixed-size block of bytes
                                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
                        }
                        return list.toTypedArray()
                }
        }
}
