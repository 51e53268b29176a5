/*
 * Holds the implant ground choice and the IntelliLink flag and converts them to and from bytes:
 * serialize writes the ground wrapper and then the flag wrapper into one stream, and
 * deserializeFrom reads them back in that same order.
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
data class ImplantConfiguration(
    val implantGround: ImplantGround,
    val intelliLinkEnabled: Boolean
) : StructureType {
    @Transient
    private val _implantGround = Enum8(implantGround.value)
    @Transient
    private val _intelliLinkEnabled = Bool8(intelliLinkEnabled)

    /**
     * The write order here must match the read order in deserializeFrom, or each field would be
     * read from the other's bytes.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> = StreamSerializableStream(byteOrder = byteOrder).run {
        serialize(_implantGround)
        serialize(_intelliLinkEnabled)
        bytes
    }

    companion object {
        const val SERIALIZED_BYTE_COUNT = 2
        fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): ImplantConfiguration {
            val stream = StreamSerializableStream(bytes, byteOrder)
                // An unknown ground value makes createFromValue throw NoSuchElementException
                // instead of returning a default.
                val implantGround: ImplantGround = ImplantGround.createFromValue(Enum8.deserializeFrom(stream).get())
            val intelliLinkEnabled: Boolean = Bool8.deserializeFrom(stream).get()
            
            return ImplantConfiguration(
                implantGround, intelliLinkEnabled)
        }

        fun deserializeArrayFrom(bytes: Array<Byte>, count: Int, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<ImplantConfiguration> {
            val elements = mutableListOf<ImplantConfiguration>()
            val stream = StreamSerializableStream(bytes, byteOrder)

            // Each element is decoded from its own slice of SERIALIZED_BYTE_COUNT bytes, so count
            // 3 reads three consecutive 2-byte slices, and count 0 returns an empty array.
            repeat(count) {
                val bytes = stream.getBytes(ImplantConfiguration.SERIALIZED_BYTE_COUNT)
                elements.add(ImplantConfiguration.deserializeFrom(bytes, byteOrder))
            }

            return elements.toTypedArray()
        }
    }
}
