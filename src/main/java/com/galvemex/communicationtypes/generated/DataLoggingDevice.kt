/*
 * Holds one unsigned 32-bit operating-time counter and converts it to and from bytes in a chosen
 * byte order through a stream wrapper. The Long from the constructor is wrapped in a UInt32 that
 * serialize writes. deserializeFrom reads one UInt32 back into a new instance, and
 * deserializeArrayFrom decodes several records in turn from one byte array.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DataLoggingDevice(
    /**
     * Total number of seconds the Device was in use.
     */
    val totalSecondsOfOperation: Long //uint32
) : StructureType {
    /**
     * Marked Transient so kotlinx serialization skips the wrapper; it is built once from the
     * constructor value.
     */
    @Transient
    private val _totalSecondsOfOperation = UInt32(
        totalSecondsOfOperation
    )

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        return StreamSerializableStream(byteOrder = byteOrder).apply {
            serialize(_totalSecondsOfOperation)
        }.bytes
    }

    companion object {
        /**
         * Encoded length of one record, which is a single uint32 field; deserializeArrayFrom
         * requests this many bytes per record.
         */
        const val SERIALIZED_BYTE_COUNT = 4

        /**
         * Uses little-endian when the caller gives no byte order.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DataLoggingDevice {
            return StreamSerializableStream(bytes, byteOrder).run {
                val deserializedTotalSecondsOfOperation = UInt32.deserializeFrom(this)

                DataLoggingDevice(
                    totalSecondsOfOperation = deserializedTotalSecondsOfOperation.get()
                )
            }
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<DataLoggingDevice> {
            val deserializedArray = mutableListOf<DataLoggingDevice>()

            StreamSerializableStream(
                bytes,
                byteOrder
            ).let { container ->
                for (i in 0 until count) {
                    deserializedArray.add(
                        deserializeFrom(
                            bytes = container.getBytes(SERIALIZED_BYTE_COUNT),
                            byteOrder = byteOrder
                        )
                    )
                }
            }

            return deserializedArray.toTypedArray()
        }
    }
}
