package com.galvemex.communicationtypes.controller.internal

import com.galvemex.communicationtypes.controller.ByteOrder

/**
 * Convert a `Number` to array of Bytes of given size and given [ByteOrder].
 * Note: (1) the size of value must fit into `Bytes` size specified by [size], higher bytes are dropped.
 * (2) A given [ByteOrder] is used (as per Convention) to compose the resultant array of `Bytes`.
 * (3) **MAX SIZE of Bytes supported: 8**, otherwise an exception will be thrown.
 *
 * @param size number of resulting `Bytes`.
 * @param order byte `order`, defaults to Little Endian.
 * @return array of `Byte`
 */
fun Number.toBytes(size: Int, order: ByteOrder = ByteOrder.LITTLE_ENDIAN): Array<Byte> {
    require(
        size <= 8,
    ) { "Unable to convert to Bytes, reason: size exceed max allowed size of 8" }

    // shr keeps the original Number type, and toByte keeps only the low 8 bits, so bytes above
    // size are dropped.
    var bigInt = this
    // Little endian puts the least significant byte at index 0; for example, 0x1234 with size 2
    // gives [0x34, 0x12], while big endian gives [0x12, 0x34].
    val range = when (order) {
        ByteOrder.LITTLE_ENDIAN -> 0 until size
        ByteOrder.BIG_ENDIAN -> (size - 1).downTo(0)
    }

    val bytesArray = ByteArray(size)
    for (i in range) {
        bytesArray[i] = bigInt.toByte()
        bigInt = bigInt.shr(8)
    }

    return bytesArray.toTypedArray()
}

/**
 * Convert an array of `Bytes` with given byte order to a `Long`.
 * Note: at most 4 `Bytes` are accepted in Unsigned format and at most 8 in Signed format,
 * otherwise an exception will be thrown.
 * It's up to the caller to choose appropriate format WISELY.
 *  **Signed** : `InputBytes` are converted to `Long` in 2's complement format (supports -ve).
 *  **Unsigned** : `InputBytes` are converted to `Long` in Binary format (doesn't support -ve).
 *
 * @param order byte `order`, defaults to Little Endian.
 * @param isSigned `true`, if arrayOfBytes to be interpreted as a Signed Number, `false` otherwise. Defaults to `false`.
 * @return `Long`.
 */
fun Array<Byte>.toNumber(order: ByteOrder = ByteOrder.LITTLE_ENDIAN, isSigned: Boolean = false): Long {
    val size = this.size
    // Up to 4 unsigned bytes always fit a non-negative Long; 8 signed bytes fill it exactly.
    val maxBytes = if (isSigned) 8 else 4
    require(
        size <= maxBytes,
    ) { "Unable to convert to Number, reason: Array of Bytes exceeds max allowed size of $maxBytes bytes" }
    // Bytes are visited from most to least significant.
    val range = when (order) {
        ByteOrder.LITTLE_ENDIAN -> (size - 1).downTo(0)
        ByteOrder.BIG_ENDIAN -> (0 until size)
    }

    var bigInt: Long = 0

    for (i in range) {
        if (i == range.first) {
            // Evaluate if the MSB of first Byte is set in case of negative value
            val isSignBitSet = Integer.highestOneBit(this[i].toInt() and 0xFF).toByte() == Byte.MIN_VALUE
            if (isSigned && isSignBitSet) {
                // Seeding with -256 sign-extends the first byte; for example, big-endian [0xFF,
                // 0xFE] gives -256+255=-1, shifted to -256, plus 254 = -2.
                bigInt = -256L
            }
        }
        bigInt += (this[i].toInt() and 0xff).toLong()
        // No shift after the last byte, otherwise the result would be 256 times too large.
        if (i != range.last) {
            bigInt = bigInt shl 8
        }
    }

    return bigInt
}

/**
 * Convert a `Boolean` to `Number`.
 */
fun Boolean.toNumber(): Number {
    return when (this) {
        true -> 1
        false -> 0
    }
}

/**
 * Convert a `Number` to `Boolean`.
 */
fun Number.toBoolean(): Boolean {
    // toInt truncates, so 1.7 maps to true; anything other than 0 or 1 throws.
    return when (this.toInt()) {
        1 -> true
        0 -> false
        else -> throw IllegalArgumentException("Unable to create Boolean from value $this")
    }
}

fun Number.shr(bitCount: Int): Number {
    // Byte and Short are widened to Int for the shift and then narrowed back to keep the type;
    // Float and Double throw.
    return when (val number = this) {
        is Byte -> (number.toInt() shr bitCount).toByte()
        is Short -> (number.toInt() shr bitCount).toShort()
        is Int -> number.shr(bitCount)
        is Long -> number.shr(bitCount)
        else -> throw IllegalArgumentException("Unable to shr, reason: Unsupported type ${this::class.simpleName}")
    }
}
