/*
 * Holds a BLE advertising record as a length plus a fixed 28-entry payload, wrapping each Short in
 * UInt8 at construction so serialize can write them to a byte stream. The companion reads records
 * back in the same field order, little-endian by default, either one at a time or as a run of
 * fixed-size records.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * BLE advertising content structure.
 * 
 * @property length Length of the content.
 * 
 * @property content Advertising data.
 */
@Serializable
public data class BleAdvertisingContent(
    public val length: Short,
    public val content: Array<Short>,
): StructureType {
    @Transient
    private val _length: UInt8 = UInt8(length)
    @Transient
    private val _content: Array<UInt8> = content.map { `value` -> UInt8(value) }.toTypedArray()
    
    public override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val byteStream = StreamSerializableStream(byteOrder = byteOrder)
        byteStream.serialize(_length)
        // The payload is written with the fixed count 28, right after the single length byte.
        byteStream.serializeArray(_content, CONTENT_COUNT)
        
        return byteStream.getBytes()
    }

    // Arrays are compared by content rather than by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BleAdvertisingContent

        if (length != other.length) return false
        if (!content.contentEquals(other.content)) return false

        return true
    }

    /**
     * Uses contentHashCode so two records that are equal by contentEquals also hash alike.
     */
    override fun hashCode(): Int {
        var result = length.hashCode()
        result = 31 * result + content.contentHashCode()
        return result
    }
    
    public companion object {
        public const val CONTENT_COUNT: Int = 28
        /**
         * One UInt8 length byte plus 28 UInt8 payload bytes gives 29.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 29
        
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): BleAdvertisingContent {
            // Reads in the order serialize writes: the length first, then 28 payload elements.
            val byteStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            return BleAdvertisingContent(
                length = UInt8.deserializeFrom(byteStream).get(),
                content = UInt8.deserializeArrayFrom(byteStream, CONTENT_COUNT).get()
            )
        }
        
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN,
        ): Array<BleAdvertisingContent> {
            val result = mutableListOf<BleAdvertisingContent>()
            // Each pass hands deserializeFrom a 29-byte slice taken from this one stream; a count
            // of 0 returns an empty array.
            var byteStream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            
            var i = 0
            while (i < count) {
                result += deserializeFrom(byteStream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder)
                i++
            }
            
            return result.toTypedArray()
        }
    }
}
