package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * 'enabled' activates/deactivates the persistent BLE audio broadcast (PBA).
 */
@Serializable
public data class BleAudioBroadcastPersistentOnOffConfig(
    public val enabled: Boolean
) : StructureType {
    @Transient
    private val _enabled: Bool8 = Bool8(enabled)

    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // This single field is the whole encoding, which SERIALIZED_BYTE_COUNT gives as 1 byte.
        stream.serialize(_enabled)
        return stream.getBytes()
    }

    public companion object {
        /**
         * De-serializes [BleAudioBroadcastPersistentOnOffConfig] from the specified binary data.
         *
         * The first bytes of the array represent the object.
         *
         * @param bytes byte array to deserialize from
         * @param byteOrder byte order to decode multi-byte values
         * @return the desired [BleAudioBroadcastPersistentOnOffConfig]
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
                BleAudioBroadcastPersistentOnOffConfig {
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Reads one Bool8 from the start; any further bytes are left unread.
            return BleAudioBroadcastPersistentOnOffConfig(Bool8.deserializeFrom(stream).get())
        }

        /**
         * De-serializes [BleAudioBroadcastPersistentOnOffConfig] array from the specified binary data.
         *
         * The first bytes of the array represent the object.
         *
         * @param bytes byte array to deserialize from
         * @param count number of objects in the array
         * @param byteOrder byte order to decode multi-byte values
         * @return array of [BleAudioBroadcastPersistentOnOffConfig] objects
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<BleAudioBroadcastPersistentOnOffConfig> {
            val ret = mutableListOf<BleAudioBroadcastPersistentOnOffConfig>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            for (it in 0 until count) {
                // Each element takes the next SERIALIZED_BYTE_COUNT bytes from the shared stream,
                // so with count 3, elements come from bytes 0, 1 and 2. A count of 0 yields an
                // empty array.
                ret.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return ret.toTypedArray()
        }

        /**
         * The number of bytes in the byte array used to serialize the object.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 1
    }
}
