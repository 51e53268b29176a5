package com.galvemex.mobilecore.protocols.frog

/**
 * Credits travel as a 16-bit count, least significant byte first: 300 is 0x2C, 0x01.
 */
internal fun UByteArray.toCredits(): Int =
    foldIndexed(0) { index, credits, byte -> credits or (byte.toInt() shl (8 * index)) }

internal fun UByteArray.toCreditsInt(): Int = toCredits()

internal fun Int.toCreditsByteArray(): UByteArray =
    ubyteArrayOf(toUByte(), (this shr 8).toUByte())
