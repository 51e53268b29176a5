package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.StreamSerializableStream
import com.galvemex.communicationtypes.controller.internal.UInt8
import com.galvemex.communicationtypes.controller.internal.toBytes
import com.galvemex.communicationtypes.controller.internal.toNumber
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * It is an aggregated structure containing two elements:
 * - UTC timestamp of GUID creation in seconds since January 1 1970 (Unix Epoch time),
 * - random identification number (any value between 0 and 255).
 */
@Serializable
public data class TimeStampGuid(
    /**
     * UTC timestamp of GUID creation in seconds since January 1 1970 (Unix Epoch time).
     * Valid range is up to 4294967295 seconds since January 1 (average Gregorian year 365.2425 * 24 * 60 * 60 = 31556952 seconds).
     */
    public val seconds: Long,

    /**
     * Random identification number (any value between 0 and 255).
     */
    public val identifier: Short
) {
    /**
     * Left out of serialization; the init block rebuilds it from seconds and identifier whenever
     * an instance is created.
     */
    @Transient
    internal var rawValue = arrayOf<UInt8>()

    init {
        // Byte layout is seconds first (secondsByteCount = 4 elements), then the identifier
        // (identifierByteCount = 1), so rawValue always holds byteCount = 5 elements.
        rawValue = convertToUInt8Array(seconds, secondsByteCount) + convertToUInt8Array(identifier, identifierByteCount)
    }

    public constructor(array: Array<UInt8>) : this (getSeconds(array), getIdentifier(array))

    /**
     * Writes value into exactly size bytes and reads them back as size UInt8 elements.
     */
    private fun convertToUInt8Array(value: Number, size: Int): Array<UInt8> {
        val streamSerializableStream = StreamSerializableStream(value.toBytes(size))
        return UInt8.deserializeArrayFrom(streamSerializableStream, size)
    }

    public companion object {
        /**
         * 2^32 - 1, the largest value that fits in secondsByteCount = 4 bytes; needs Long because
         * it exceeds Int.
         */
        public const val maxSeconds: Long = 4294967295 // uint_32s

        public const val secondsByteCount: Int = 4
        public const val identifierByteCount: Int = 1

        public const val byteCount: Int = secondsByteCount + identifierByteCount

        // Field readers for the raw layout: seconds, then identifier, each little endian.
        private fun Array<UInt8>.field(from: Int, length: Int): Long =
            sliceArray(from until from + length).map { it.rawValue.toByte() }.toTypedArray().toNumber()

        private fun getSeconds(array: Array<UInt8>): Long = array.field(0, secondsByteCount)

        private fun getIdentifier(array: Array<UInt8>): Short = array.field(secondsByteCount, identifierByteCount).toShort()
    }
}
