package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * MY - The phones ID
 * h3. Overview
 * This object is responsible for informing the hearing instrument about the unique identifier of the currently connected phone.
 */
@Serializable
data class MyRemoteDeviceId(
    /**
     * The remote device ID bytes.
     */
    val remoteDeviceId: Array<Short>
) : StructureType {

    /**
     * The remote device ID values wrapped as UInt8 for stream serialization.
     */
    @Transient
    private val _remoteDeviceId: Array<UInt8> = remoteDeviceId.map { UInt8(it) }.toTypedArray()

    /**
     * Support for serialization
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // The fixed count of 8 must stay equal to SERIALIZED_BYTE_COUNT and
        // REMOTE_DEVICE_ID_COUNT, because deserialization slices and reads by those constants.
        stream.serializeArray(_remoteDeviceId, REMOTE_DEVICE_ID_COUNT)
        return stream.bytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MyRemoteDeviceId

        // A data class compares arrays by reference, so content is compared here. Two instances
        // holding equal bytes in separate arrays are then equal.
        if (!remoteDeviceId.contentEquals(other.remoteDeviceId)) return false

        return true
    }

    override fun hashCode(): Int {
        // This is content-based to stay consistent with equals.
        return remoteDeviceId.contentHashCode()
    }

    companion object {
        /**
         * The serialized byte count
         */
        const val SERIALIZED_BYTE_COUNT = 8

        /**
         * The remote device ID byte count.
         */
        const val REMOTE_DEVICE_ID_COUNT = 8

        /**
         * Deserialize from bytes.
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): MyRemoteDeviceId {
            val stream = StreamSerializableStream(bytes, byteOrder)
            return MyRemoteDeviceId(
                remoteDeviceId = UInt8.deserializeArrayFrom(stream, REMOTE_DEVICE_ID_COUNT).get()
            )
        }

        /**
         * Deserialize array from bytes.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<MyRemoteDeviceId> {
            val list = mutableListOf<MyRemoteDeviceId>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // A count of zero returns an empty array.
            for (i in 0 until count) {
                // Each element gets its own SERIALIZED_BYTE_COUNT slice, so count 3 takes 24 bytes
                // from the input.
                list.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return list.toTypedArray()
        }

    }
}
