/*
 * Converts a fixed-layout record between typed Kotlin properties and a flat byte array.
 * Construction wraps each property in its wire type, stored in the transient fields at the end of
 * the class. serialize writes those wrappers through a StreamSerializableStream in declaration
 * order, and the companion's deserializeFrom reads them back in the same order with the same
 * element counts. Equality and hashing compare array contents, so a decoded copy equals the
 * instance it came from. deserializeArrayFrom decodes back-to-back records by cutting the input
 * into SERIALIZED_BYTE_COUNT-sized slices.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.ByteOrder
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.controller.internal.Bool8
import com.galvemex.communicationtypes.controller.internal.Enum8
import com.galvemex.communicationtypes.controller.internal.SInt16
import com.galvemex.communicationtypes.controller.internal.SInt24
import com.galvemex.communicationtypes.controller.internal.SInt32
import com.galvemex.communicationtypes.controller.internal.SInt8
import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt16
import com.galvemex.communicationtypes.controller.internal.UInt24
import com.galvemex.communicationtypes.controller.internal.UInt32
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.get
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
public data class TestStruct2(
    val uInt8Scalar: Short,
    val enumArray: Array<DataloggingItem>,
    val uInt8Array: Array<Short>,
    val sInt8Array: Array<Byte>,
    val uInt16Array: Array<Int>,
    val sInt16Array: Array<Short>,
    val uInt24Array: Array<Int>,
    val sInt24Array: Array<Int>,
    val uInt32Array: Array<Long>,
    val sInt32Array: Array<Int>,
    val bool8Array: Array<Boolean>
) : StructureType {
    /**
     * Writes the scalar and then each array with its fixed companion count, in exactly the order
     * deserializeFrom reads them. Reordering either method alone would make decoded fields take
     * bytes that belong to their neighbours. The byte order passed here must also be passed when
     * decoding, because deserializeFrom defaults to little-endian.
     */
    override fun serialize(byteOrder: ByteOrder): Array<Byte> {
        val stream = StreamSerializableStream(byteOrder = byteOrder)
        stream.serialize(_uInt8Scalar)
        stream.serializeArray(_enumArray, ENUM_ARRAY_COUNT)
        stream.serializeArray(_uInt8Array, U_INT8_ARRAY_COUNT)
        stream.serializeArray(_sInt8Array, S_INT8_ARRAY_COUNT)
        stream.serializeArray(_uInt16Array, U_INT16_ARRAY_COUNT)
        stream.serializeArray(_sInt16Array, S_INT16_ARRAY_COUNT)
        stream.serializeArray(_uInt24Array, U_INT24_ARRAY_COUNT)
        stream.serializeArray(_sInt24Array, S_INT24_ARRAY_COUNT)
        stream.serializeArray(_uInt32Array, U_INT32_ARRAY_COUNT)
        stream.serializeArray(_sInt32Array, S_INT32_ARRAY_COUNT)
        stream.serializeArray(_bool8Array, BOOL8_ARRAY_COUNT)
        // Returns the bytes accumulated by the stream across the eleven writes above.
        return stream.getBytes()
    }

    // Array properties are compared by content, not by reference.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is-check means that an instance of any other
        // runtime class never compares equal, even when every field value matches.
        if (other == null || javaClass != other.javaClass) return false
        other as TestStruct2
        if (uInt8Scalar != other.uInt8Scalar) return false
        if (!enumArray.contentEquals(other.enumArray)) return false
        if (!uInt8Array.contentEquals(other.uInt8Array)) return false
        if (!sInt8Array.contentEquals(other.sInt8Array)) return false
        if (!uInt16Array.contentEquals(other.uInt16Array)) return false
        if (!sInt16Array.contentEquals(other.sInt16Array)) return false
        if (!uInt24Array.contentEquals(other.uInt24Array)) return false
        if (!sInt24Array.contentEquals(other.sInt24Array)) return false
        if (!uInt32Array.contentEquals(other.uInt32Array)) return false
        if (!sInt32Array.contentEquals(other.sInt32Array)) return false
        if (!bool8Array.contentEquals(other.bool8Array)) return false
        return true
    }

    /**
     * Combines the same eleven values that equals checks, using content hashes for the arrays so
     * that content-equal instances hash alike. Each step multiplies the running result by 31
     * before adding the next field.
     */
    override fun hashCode(): Int {
        var result = uInt8Scalar.hashCode()
        result = 31 * result + enumArray.contentHashCode()
        result = 31 * result + uInt8Array.contentHashCode()
        result = 31 * result + sInt8Array.contentHashCode()
        result = 31 * result + uInt16Array.contentHashCode()
        result = 31 * result + sInt16Array.contentHashCode()
        result = 31 * result + uInt24Array.contentHashCode()
        result = 31 * result + sInt24Array.contentHashCode()
        result = 31 * result + uInt32Array.contentHashCode()
        result = 31 * result + sInt32Array.contentHashCode()
        result = 31 * result + bool8Array.contentHashCode()
        return result
    }

    /**
     * These counts fix how many elements each array contributes on the wire. Both serialize and
     * deserializeFrom use them, so changing one count changes the layout in both directions.
     */
    public companion object {
        internal const val ENUM_ARRAY_COUNT = 2
        internal const val U_INT8_ARRAY_COUNT = 5
        internal const val S_INT8_ARRAY_COUNT = 3
        internal const val U_INT16_ARRAY_COUNT = 2
        internal const val S_INT16_ARRAY_COUNT = 3
        internal const val U_INT24_ARRAY_COUNT = 4
        internal const val S_INT24_ARRAY_COUNT = 2
        internal const val U_INT32_ARRAY_COUNT = 1
        internal const val S_INT32_ARRAY_COUNT = 3
        internal const val BOOL8_ARRAY_COUNT = 5

        /**
         * Size of one encoded record. 60 equals 1 + 2 + 5 + 3 + 4 + 6 + 12 + 6 + 4 + 12 + 5 when
         * each element takes the byte width its wire type is named for, so the total must be
         * recomputed whenever a count changes.
         */
        public const val SERIALIZED_BYTE_COUNT: Int = 60

        /**
         * Builds a fresh stream over the bytes, reads the fields in serialize's order and unwraps
         * each wire value with get before passing it to the constructor.
         */
        public fun deserializeFrom(bytes: Array<Byte>, byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN): TestStruct2 {
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            val uInt8Scalar =  UInt8.deserializeFrom(stream).get()
            // Enum elements are read as raw Enum8 values and then mapped to DataloggingItem
            // entries by createFromValues. The constructor later turns each entry back into an
            // Enum8 through its value.
            val enumArray =  DataloggingItem.createFromValues(Enum8.deserializeArrayFrom(stream, ENUM_ARRAY_COUNT).get())
            val uInt8Array =  UInt8.deserializeArrayFrom(stream, U_INT8_ARRAY_COUNT).get()
            val sInt8Array =  SInt8.deserializeArrayFrom(stream, S_INT8_ARRAY_COUNT).get()
            val uInt16Array =  UInt16.deserializeArrayFrom(stream, U_INT16_ARRAY_COUNT).get()
            val sInt16Array =  SInt16.deserializeArrayFrom(stream, S_INT16_ARRAY_COUNT).get()
            val uInt24Array =  UInt24.deserializeArrayFrom(stream, U_INT24_ARRAY_COUNT).get()
            val sInt24Array =  SInt24.deserializeArrayFrom(stream, S_INT24_ARRAY_COUNT).get()
            val uInt32Array =  UInt32.deserializeArrayFrom(stream, U_INT32_ARRAY_COUNT).get()
            val sInt32Array =  SInt32.deserializeArrayFrom(stream, S_INT32_ARRAY_COUNT).get()
            val bool8Array =  Bool8.deserializeArrayFrom(stream, BOOL8_ARRAY_COUNT).get()
            return TestStruct2(uInt8Scalar, enumArray, uInt8Array, sInt8Array, uInt16Array, sInt16Array, uInt24Array, sInt24Array, uInt32Array, sInt32Array, bool8Array)
        }


        /**
         * Decodes count records laid end to end. For count = 3 the input must hold at least 3 × 60
         * = 180 bytes, and a count of 0 yields an empty array.
         */
        public fun deserializeArrayFrom(
            bytes: Array<Byte>,
            count: Int,
            byteOrder: ByteOrder = ByteOrder.LITTLE_ENDIAN
        ): Array<TestStruct2> {
            val array = mutableListOf<TestStruct2>()
            val stream = StreamSerializableStream(bytes = bytes, byteOrder = byteOrder)
            repeat (count) {
                // Each iteration takes the next SERIALIZED_BYTE_COUNT bytes from the shared stream
                // and decodes that slice with its own stream and the same byte order.
                array.add(deserializeFrom(stream.getBytes(SERIALIZED_BYTE_COUNT), byteOrder))
            }
            return array.toTypedArray()
        }
    }

    /**
     * These wrappers are built once at construction from the public properties, and they are what
     * serialize writes.
     */
    @Transient private val _uInt8Scalar: UInt8 =  UInt8(uInt8Scalar)
    /**
     * Because map builds new arrays here, changing an element of a public array after construction
     * does not change what serialize writes.
     */
    @Transient private val _enumArray: Array<Enum8> =  enumArray.map { Enum8(it.value) }.toTypedArray()
    @Transient private val _uInt8Array: Array<UInt8> =  uInt8Array.map { UInt8(it) }.toTypedArray()
    @Transient private val _sInt8Array: Array<SInt8> =  sInt8Array.map { SInt8(it) }.toTypedArray()
    @Transient private val _uInt16Array: Array<UInt16> =  uInt16Array.map { UInt16(it) }.toTypedArray()
    @Transient private val _sInt16Array: Array<SInt16> =  sInt16Array.map { SInt16(it) }.toTypedArray()
    @Transient private val _uInt24Array: Array<UInt24> =  uInt24Array.map { UInt24(it) }.toTypedArray()
    @Transient private val _sInt24Array: Array<SInt24> =  sInt24Array.map { SInt24(it) }.toTypedArray()
    @Transient private val _uInt32Array: Array<UInt32> =  uInt32Array.map { UInt32(it) }.toTypedArray()
    @Transient private val _sInt32Array: Array<SInt32> =  sInt32Array.map { SInt32(it) }.toTypedArray()
    @Transient private val _bool8Array: Array<Bool8> =  bool8Array.map { Bool8(it) }.toTypedArray()

}
