/*
 * Converts a lock action request and its fail-if-not-granted flag to and from a fixed-size binary
 * record. serialize writes the lock action first, then the flag, and deserializeFrom reads them
 * back in that same order. deserializeArrayFrom cuts a buffer into consecutive records and decodes
 * each one.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ServerLockAction(val lockAction: LockActionType, val failIfNotGranted: Boolean) : StructureType {
    companion object {
        /**
         * Record size that deserializeArrayFrom uses to slice its input, so it must match the byte
         * count that serialize writes.
         */
        const val SERIALIZED_BYTE_COUNT = 2

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): ServerLockAction {
            val dataStream = StreamSerializableStream(bytes, byteOrder)

            val lockAction = LockActionType.createFromValue(Enum8.deserializeFrom(dataStream).get())
            val failIfNotGranted = Bool8.deserializeFrom(dataStream).get()

            return ServerLockAction(lockAction, failIfNotGranted)
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<ServerLockAction> {
            var result: MutableList<ServerLockAction> = mutableListOf<ServerLockAction>()
            var dataStream = StreamSerializableStream(bytes, byteOrder)

            repeat(count) {
                // Each pass takes the next SERIALIZED_BYTE_COUNT bytes, so with count 3 it decodes
                // bytes 0–1, then 2–3, then 4–5.
                result.add(deserializeFrom(dataStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return result.toTypedArray()
        }
    }

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)

        stream.serialize(_lockAction)
        stream.serialize(_failIfNotGranted)
        
        return stream.getBytes()
    }

    /**
     * These wrappers are excluded from kotlinx serialization, are built from the constructor
     * values, and are read only by serialize.
     */
    @Transient
    private val _lockAction = Enum8(lockAction.value)
    @Transient
    private val _failIfNotGranted = Bool8(failIfNotGranted)
}
