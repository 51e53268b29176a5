package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Utf8String(
    private val inputValue: String,
    val encodedByteCount: Int
) {
    @Transient
    internal var rawValue = arrayOf<UInt8>()

    var utf8DecodedValue: String
        private set

    init {
        val inputBytes = inputValue.encodeToByteArray()
        val byteCount = encodedByteCount
        if (byteCount < 0) {
            throw IllegalArgumentException(
                "Failed to init the type with String ($inputValue), reason: " +
                        "the ByteCount($encodedByteCount) is negative"
            )
        }

        // Truncate the "input value" array ensuring it fits "encodedByteCount".
        // At most "encodedByteCount - 1" bytes of the input are kept, leaving room for the zero-termination
        var index = (byteCount - (byteCount - 1).coerceAtMost(inputBytes.size)).coerceAtMost(byteCount)
        if (index < 0) {
            index = 0
        }
        // index counts the trailing zero bytes and is at least 1 unless encodedByteCount is 0. With encodedByteCount 5,
        // a 3-byte input keeps 3 bytes plus 2 zeros, and a 10-byte input keeps 4 bytes plus 1
        // zero.
        val utf8DecodedValueMutable = inputBytes.slice(0 until byteCount - index).toMutableList()

        // Fill the rest of the array with the zero-termination int according to "encodedByteCount" provided
        for (i in 0 until index) {
            utf8DecodedValueMutable.add(0)
        }

        // Masking with 0xff maps signed bytes to 0..255. A cut inside a multi-byte character
        // decodes to a replacement character below.
        rawValue = utf8DecodedValueMutable.map { UInt8(it.toInt() and 0xff) }.toTypedArray()

        // Decode as UTF-8 and drop the trailing zero-termination.
        utf8DecodedValue = rawValue.map { it.get().toByte() }.toByteArray().decodeToString().trimEnd('\u0000')
    }

    /**
     * encodedByteCount becomes the array size, so at most size - 1 bytes of the text are kept
     * again.
     */
    constructor(rawValue: Array<UInt8>) : this(rawValue.getString(), rawValue.size)

    /**
     * Creates new [Utf8String] instance with new String [newValue].
     * The string value will be truncated/cut out according to BytesCount specified when the class instance was constructed
     */
    fun create(newValue: String): Utf8String = Utf8String(newValue, encodedByteCount)

    /**
     * inputValue takes part, so equal decoded text from different untruncated inputs compares
     * unequal. rawValue is left out.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as Utf8String
        if (inputValue != other.inputValue) return false
        if (utf8DecodedValue != other.utf8DecodedValue) return false
        return encodedByteCount == other.encodedByteCount
    }

    override fun hashCode(): Int {
        var result = inputValue.hashCode()
        result = 31 * result + utf8DecodedValue.hashCode()
        result = 31 * result + encodedByteCount
        return result
    }
}

/** Decodes raw UTF-8 bytes, dropping the trailing zero-termination. */
private fun Array<UInt8>.getString(): String =
    map { it.get().toByte() }.toByteArray().decodeToString().trimEnd('\u0000')
