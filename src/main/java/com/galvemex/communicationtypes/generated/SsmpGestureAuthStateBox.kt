/*
 * Converts a gesture authentication state to its binary form and back. serialize writes the
 * state's code through a StreamSerializableStream in the given byte order. deserializeFrom reads
 * the code with Enum8 and maps it to a state through createFromValue. deserializeArrayFrom repeats
 * that decoding once per element.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class SsmpGestureAuthStateBox(
    public val ssmpGestureAuthState: SsmpGestureAuthState
) : StructureType {
    /**
     * Kotlinx serialization skips this field, so JSON carries only the enum. It is built once from
     * the state's code when the box is constructed.
     */
    @Transient
    private val _ssmpGestureAuthState: Enum8 = Enum8(ssmpGestureAuthState.value)

    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_ssmpGestureAuthState)

        return stream.getBytes()
    }

    public companion object {
        public const val SERIALIZED_BYTE_COUNT: Int = 1

        /**
         * The byte order defaults to little-endian, and an unknown code throws from
         * createFromValue.
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN):
                SsmpGestureAuthStateBox {
            val stream = StreamSerializableStream(bytes, byteOrder)

            val ssmpGestureAuthState: SsmpGestureAuthState =
                    SsmpGestureAuthState.createFromValue(Enum8.deserializeFrom(stream).get())

            return SsmpGestureAuthStateBox(
                    ssmpGestureAuthState = ssmpGestureAuthState
                )
        }

        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<SsmpGestureAuthStateBox> {
            val result = mutableListOf<SsmpGestureAuthStateBox>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Each pass reads the next SERIALIZED_BYTE_COUNT bytes from the shared stream, so a
            // count of 3 decodes three single-byte states and 0 gives an empty array.
            repeat(count) {
                result.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }

            return result.toTypedArray()
        }
    }
}
