package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt32

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// Endianness notes:
//
// The deserialize/serialize functions take an endianness argument that specifies the endianness of the provided
// byte array or the resulting one.

/**
 * Implant lock info.
 */
@Serializable
data class ImplantLockInfo(
    val implantLockState: ImplantLockState,

    val unlockCount: Long,
) : StructureType {
    /**
     * Transient keeps these wrappers out of kotlinx serialization, so only the two constructor
     * properties are encoded.
     */
    @Transient
    private val _implantLockState = Enum8(implantLockState.value)
    @Transient
    private val _unlockCount = UInt32(unlockCount)

    /**
     * Field order fixes the byte layout: the state first, then the unlock count. deserializeFrom
     * reads fields in the same order, so the two must change together.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_implantLockState)
        stream.serialize(_unlockCount)

        return stream.getBytes()
    }

    companion object {
        /**
         * Size in bytes of one serialized instance.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 5

        /**
         * Deserializes an [ImplantLockInfo] from [bytes] using the given [byteOrder].
         */
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ImplantLockInfo {
            val stream = StreamSerializableStream(bytes, byteOrder)
            val implantLockStateField = Enum8.deserializeFrom(stream)
            val unlockCountField = UInt32.deserializeFrom(stream)

            // An unknown state value makes createFromValue throw, so no instance is returned.
            return ImplantLockInfo(
                implantLockState = ImplantLockState.createFromValue(implantLockStateField.get()),
                unlockCount = unlockCountField.get(),
            )
        }

        /**
         * Deserializes [count] consecutive [ImplantLockInfo] items from [bytes] using the given [byteOrder].
         *
         * @param bytes Bytes to deserialize from. May contain a multiple of the size specified by the count parameter.
         * @param count Number of items to read from the bytes parameter.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<ImplantLockInfo> {
            val resultArray = mutableListOf<ImplantLockInfo>()
            val stream = StreamSerializableStream(bytes, byteOrder)
            // Each pass takes the next SERIALIZED_BYTE_COUNT bytes from one shared stream, so a
            // count of 3 reads bytes 0 to 14 and leaves any bytes past count * 5 unread. A count
            // of zero or less returns an empty array.
            for (i in 0 until count) {
                val item = ImplantLockInfo.deserializeFrom(
                    bytes = stream.getBytes(ImplantLockInfo.SERIALIZED_BYTE_COUNT),
                    byteOrder = byteOrder
                )
                resultArray.add(item)
            }

            return resultArray.toTypedArray()
        }
    }
}
