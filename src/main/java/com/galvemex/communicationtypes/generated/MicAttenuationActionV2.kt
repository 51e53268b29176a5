/*
 * Models a microphone attenuation action made of a silent flag and a BinaryControl setting, and
 * converts it to and from a compact byte form. At construction each property is wrapped in a Bool8
 * or Enum8 helper. serialize feeds these helpers into a StreamSerializableStream, and the
 * companion rebuilds instances by reading the same fields back in the same order.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Suppress("UNUSED", "DUPLICATE_LABEL_IN_WHEN", "UNUSED_VARIABLE")
@Serializable
public data class MicAttenuationActionV2(

public val silent: Boolean,

public val attenuation: BinaryControl

) : StructureType {
    
    
    
    /**
     * Transient keeps these wrappers out of kotlinx serialization, so only silent and attenuation
     * appear there; the wrappers are built once from the constructor values.
     */
    @Transient
    private val _silent: Bool8 = Bool8(silent)
    @Transient
    private val _attenuation: Enum8 = Enum8(attenuation.value)
    
    /**
     * Writes silent before attenuation, and deserializeFrom reads them in that order, so
     * reordering either side breaks round trips.
     */
    override fun serialize(byteOrder: com.galvemex.communicationtypes.controller.ByteOrder): Array<kotlin.Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(this._silent)
        stream.serialize(this._attenuation)
        return stream.bytes
    }
    
    public companion object {
        /**
         * Defaults to little endian, so bytes written with another order must pass that order
         * here.
         */
        public fun deserializeFrom(bytes: Array<kotlin.Byte>, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): com.galvemex.communicationtypes.generated.MicAttenuationActionV2 {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            return com.galvemex.communicationtypes.generated.MicAttenuationActionV2(
                silent = Bool8.deserializeFrom(stream).get(), 
                attenuation = com.galvemex.communicationtypes.generated.BinaryControl.createFromValue(value = Enum8.deserializeFrom(stream).get())
            )
        }
        
        /**
         * Reads count records from one stream, consuming SERIALIZED_BYTE_COUNT bytes each; for
         * example, count 3 takes 6 bytes, and count 0 returns an empty array.
         */
        public fun deserializeArrayFrom(bytes: Array<kotlin.Byte>, count: Int, byteOrder: com.galvemex.communicationtypes.controller.ByteOrder = com.galvemex.communicationtypes.controller.ByteOrder.LITTLE_ENDIAN): Array<com.galvemex.communicationtypes.generated.MicAttenuationActionV2> {
            val deserializedList = mutableListOf<com.galvemex.communicationtypes.generated.MicAttenuationActionV2>()
            var stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            repeat(count) {
                deserializedList.add(deserializeFrom(stream.getBytes(MicAttenuationActionV2.SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return deserializedList.toTypedArray()
        }
        
        /** The number of bytes a serialized instance needs.
 */
        
        public const val SERIALIZED_BYTE_COUNT: Int = 2
        
    }
}
