package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Persistent access id
 * 
 * An Id to identify a persistent access
 * 
 */
@Serializable
data class PersistentAccessId (
    val persistentAccessId: Int
) : StructureType {
    
    /**
     * Excluded from kotlinx serialization, which writes only persistentAccessId; this wrapper is
     * used for the byte form.
     */
    @Transient
    private val _persistentAccessId = UInt16(persistentAccessId)
    
    /**
     * Transforms this object to its serialized bytes representation.
     * 
     * @return The serialized object as byte array.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val s = StreamSerializableStream(byteOrder = byteOrder)
        s.serialize(_persistentAccessId)
        return s.getBytes()
    }
    
    companion object {
        /** The byte count of the serialized object. */
        const val SERIALIZED_BYTE_COUNT: Int = 2
        
        /**
         * Transforms the provided bytes to an object.
         * 
         * @return Object transformed from the provided bytes.
         */
        fun deserializeFrom(
            bytes: Array<Byte>,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): PersistentAccessId {
            // The byte order must match the one given to serialize, which has no default.
            val s = StreamSerializableStream(bytes, byteOrder)
            return PersistentAccessId(
                persistentAccessId = UInt16.deserializeFrom(s).get()
            )
        }
        
        /**
         * Transforms the provided bytes to a vector of objects.
         * The number of objects to be transformed must be provided.
         *
         * @return Vector of objects transformed from the provided bytes.
         */
        fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<PersistentAccessId> {
            val items = mutableListOf<PersistentAccessId>()
            val s = StreamSerializableStream(bytes, byteOrder)
            repeat (count) {
                // Each element takes the next two bytes of the shared stream, so count elements
                // consume 2 * count bytes in order; a count of zero or less yields an empty array.
                items.add(deserializeFrom(s.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return items.toTypedArray()
        }
    }
}
