/*
 * Wraps one spatial state as a one-byte structure: the state's code is held in an Enum8 for
 * writing, and reading turns an Enum8 back into the state through createFromValue. Array reads
 * decode fixed-size slices one after another using SERIALIZED_BYTE_COUNT.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BasSpatialStateBox(
    val basSpatialState: BasSpatialState
) : StructureType {

    companion object {
        const val SERIALIZED_BYTE_COUNT = 1

        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ) = StreamSerializableStream(bytes, byteOrder).run {
            // An Enum8 code that matches no state makes this throw rather than return.
            BasSpatialStateBox(
                basSpatialState = BasSpatialState.createFromValue(Enum8.deserializeFrom(this).get())
            )
        }

        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ) = arrayListOf<BasSpatialStateBox>().apply {
            StreamSerializableStream(bytes, byteOrder).run {
                // Each box takes its own slice of SERIALIZED_BYTE_COUNT bytes from the shared
                // stream, so count 3 reads three bytes in order.
                repeat(count) { add(
                    deserializeFrom(
                        getBytes(SERIALIZED_BYTE_COUNT),
                        byteOrder
                    )
                ) }
            }
        }.toTypedArray()
    }

    // Wire representation of the state; not part of the serialized form
    @Transient
    private val _basSpatialState = Enum8(basSpatialState.value)

    /**
     * A fresh stream holds the single Enum8 byte.
     */
    override fun serialize(byteOrder: ByteOrder) = with(StreamSerializableStream(byteOrder = byteOrder)) {
        serialize(_basSpatialState)
        bytes
    }
}
