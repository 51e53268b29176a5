/*
 * Holds an address split into lap, uap and nap parts and keeps a 6-byte raw form beside them.
 * Building from the numbers fills the raw bytes in init. The internal array constructor reads the
 * numbers back out of the bytes and then goes through that same init, so both paths fill rawValue
 * the same way.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.toBytes
import com.galvemex.communicationtypes.controller.internal.toNumber
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class BtAddress(
    val lap: Long,
    val uap: Short,
    val nap: Int,
) {
    /**
     * This is left out of the serialized form. It is also outside the primary constructor, so the
     * data class equals, hashCode and copy ignore it, and copy rebuilds it through init.
     */
    @Transient
    internal var rawValue: Array<UInt8> = emptyArray()

    init {
        // Only the upper bound is checked: 16777215 is the largest unsigned value that fits in the
        // 3 bytes lap gets in the raw layout.
        if (lap > maxLapValue) {
            throw IllegalArgumentException("Failed to init the type with value ($lap), " +
                    "reason: rawValue overflew/underflew allowable limit of ($maxLapValue)")
        }

        // Raw layout: lap (3 bytes), uap (1 byte), nap (2 bytes)
        rawValue = convertToUInt8Array(lap, 3) +
                convertToUInt8Array(uap, 1) +
                convertToUInt8Array(nap, 2)
    }

    /**
     * The array needs at least 6 bytes, or sliceArray throws. The primary constructor then
     * rebuilds rawValue from the parsed numbers instead of keeping the given array.
     */
    internal constructor(array: Array<UInt8>) : this(
        getLap(array),
        getUap(array),
        getNap(array)
    )

    companion object {
        const val maxLapValue = 16777215

        // Field readers for the raw layout above; each field is little endian, as toBytes wrote it.
        private fun Array<UInt8>.field(from: Int, length: Int): Long =
            sliceArray(from until from + length).map { it.rawValue.toByte() }.toTypedArray().toNumber()

        private fun getLap(array: Array<UInt8>): Long = array.field(0, 3)

        private fun getUap(array: Array<UInt8>): Short = array.field(3, 1).toShort()

        private fun getNap(array: Array<UInt8>): Int = array.field(4, 2).toInt()
    }

    /**
     * Encodes value into length bytes, then reads them back as UInt8 elements through a stream.
     */
    private fun convertToUInt8Array(value: Number, length: Int): Array<UInt8> {
        return StreamSerializableStream(value.toBytes(length)).let { stream ->
            UInt8.deserializeArrayFrom(stream, length)
        }
    }
}
