/*
 * Holds a server lock state and an ownership flag, and converts them to and from a two-byte form.
 * The constructor wraps each field in Enum8 and Bool8 values, and serialize writes them into a
 * stream in declaration order. deserializeFrom reads them back in that same order.
 * deserializeArrayFrom slices a buffer into fixed-size chunks for it.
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
data class ServerLockStateDescriptor(val lockState: ServerLockState, val owned: Boolean ):
        StructureType {


    /**
     * Transient keeps these wrappers out of kotlinx serialization, so only lockState and owned
     * appear there.
     */
    @Transient
    private val _lockState = Enum8(lockState.value)
    @Transient
    private val _owned = Bool8(owned)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        // This write order must match the read order in deserializeFrom.
        stream.serialize(_lockState)
        stream.serialize(_owned)
        return stream.bytes
    }

    companion object {
        /**
         * Size of one record; deserializeArrayFrom steps by it, so 3 records take 6 bytes.
         */
        const val SERIALIZED_BYTE_COUNT: Int = 2
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ServerLockStateDescriptor {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            // An unknown lock value makes createFromValue throw.
            val lockState = ServerLockState.createFromValue(Enum8.deserializeFrom(stream).get())
            val owned = Bool8.deserializeFrom(stream).get()
            return ServerLockStateDescriptor(lockState = lockState, owned = owned)
        }
        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ServerLockStateDescriptor> {
            val elements = mutableListOf<ServerLockStateDescriptor>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            repeat(count) {
                elements.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return elements.toTypedArray()
        }
    }

}
