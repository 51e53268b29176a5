/*
 * Converts between four-byte unsigned arrays and UInt in both byte orders, pads arrays with zero
 * bytes, and moves between Array<Byte> and UByteArray.
 */
package com.galvemex.mobilecore.utils

/**
 * Byte 0 is most significant, so [0x01,0x02,0x03,0x04] gives 0x01020304; any size other than 4
 * gives null.
 */
fun UByteArray.toBigEndianUInt(): UInt? = if (size == 4) {
    (
            (get(0).toInt() and 0xFF shl 24)
                    or
                    (get(1).toInt() and 0xFF shl 16)
                    or
                    (get(2).toInt() and 0xFF shl 8)
                    or
                    (get(3).toInt() and 0xFF shl 0)
            ).toUInt()
} else {
    null
}

fun UByteArray.toLittleEndianUInt(): UInt? = if (size == 4) {
    unsafeToLittleEndianUInt()
} else {
    null
}

/**
 * Byte 0 is least significant and the size is not checked, so fewer than four bytes throws and
 * bytes past index 3 are ignored.
 */
fun UByteArray.unsafeToLittleEndianUInt(): UInt =
    (
            (get(3).toInt() and 0xFF shl 24)
                    or
                    (get(2).toInt() and 0xFF shl 16)
                    or
                    (get(1).toInt() and 0xFF shl 8)
                    or
                    (get(0).toInt() and 0xFF shl 0)
            ).toUInt()

/**
 * Appends zero bytes up to length; an array already that long or longer is returned as it is, not
 * copied.
 */
fun UByteArray.fillToLength(length: Int): UByteArray {
    val fillSize = length - size
    if (fillSize <= 0) return this
    return this.plus(UByteArray(fillSize))
}

fun Array<Byte>.toUByteArray(): UByteArray =
    this.toByteArray().copyOf().asUByteArray()

fun UByteArray.toArrayOfBytes(): Array<Byte> =
    toByteArray().toTypedArray()

/**
 * Lowest byte first, so 0x01020304u gives [0x04,0x03,0x02,0x01], the inverse of
 * unsafeToLittleEndianUInt.
 */
@Suppress("MagicNumber")
fun UInt.toLittleEndianByteArray(): UByteArray {
    val b0 = this.and(0xFFu).toUByte()
    val b1 = this.shr(8).and(0xFFu).toUByte()
    val b2 = this.shr(16).and(0xFFu).toUByte()
    val b3 = this.shr(24).and(0xFFu).toUByte()
    return ubyteArrayOf(b0, b1, b2, b3)
}

@Suppress("MagicNumber")
fun UInt.toBigEndianByteArray(): UByteArray {
    val b0 = this.shr(24).and(0xFFu).toUByte()
    val b1 = this.shr(16).and(0xFFu).toUByte()
    val b2 = this.shr(8).and(0xFFu).toUByte()
    val b3 = this.and(0xFFu).toUByte()
    return ubyteArrayOf(b0, b1, b2, b3)
}
