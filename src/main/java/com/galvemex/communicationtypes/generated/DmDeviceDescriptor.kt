/*
 * Holds a device descriptor made of a device type, network id and validity, and converts it to and
 * from a fixed six-byte layout. The companion reads a one-byte enum, a four-byte unsigned integer
 * and a one-byte enum in that order from a byte stream. It can also split a buffer into
 * consecutive six-byte records. Serialize writes the same fields in the same order from wrappers
 * built at construction, so both directions must keep that field order in step.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class DmDeviceDescriptor (
    val deviceType: DmDeviceType,
    val networkId: Long,
    val validity: Validity
): StructureType {

    //
    // SERIALIZED BYTE COUNT
    //

    companion object {
        /**
         * One byte for each Enum8 field plus four for the UInt32 network id; deserializeArrayFrom
         * uses this as the record stride.
         */
        const val SERIALIZED_BYTE_COUNT: Int =   1 + 4 + 1

        //
        // Deserialization
        //

        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): DmDeviceDescriptor {
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each read consumes bytes from the shared stream, so these three reads must stay in
            // this order.
            val deviceType = DmDeviceType.createFromValue(Enum8.deserializeFrom(stream).get());
            // Stored as a Long, which can hold every unsigned 32-bit value.
            val typedNetworkId = UInt32.deserializeFrom(stream).get();
            val validity = Validity.createFromValue(Enum8.deserializeFrom(stream).get());
            return DmDeviceDescriptor(deviceType, typedNetworkId, validity)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<DmDeviceDescriptor> {
            val result = mutableListOf<DmDeviceDescriptor>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each pass takes the next 6 bytes, so a count of 3 reads bytes 0 to 17; a count of 0
            // returns an empty array.
            for(i in 0 until count) {
                result.add(DmDeviceDescriptor.deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return result.toTypedArray()
        }
    }

    //
    // SERIALIZATION
    //

    @Transient
    private val _deviceType = Enum8(deviceType.value)
    /**
     * These wrappers are transient, so kotlinx serialization skips them and emits only the
     * constructor properties.
     */
    @Transient
    private val _networkId = UInt32(networkId)
    @Transient
    private val _validity = Enum8(validity.value)

    /**
     * Writes fields in the order deserializeFrom reads them, with the given byte order applied to
     * the stream.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_deviceType)
        stream.serialize(_networkId)
        stream.serialize(_validity)
        return stream.bytes
    }

}
