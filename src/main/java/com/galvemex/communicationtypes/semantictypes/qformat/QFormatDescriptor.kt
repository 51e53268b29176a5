package com.galvemex.communicationtypes.semantictypes.qformat

/**
 * Layout of a fixed-point Q format: integer bits, fractional bits and whether a sign bit comes
 * first. Q5_2 is signed with 5 integer and 2 fractional bits, 8 bits in all; UQ16_8 is unsigned
 * with 24 bits.
 */
open class QFormatDescriptor(
    val integerBits: Int,
    val fractionalBits: Int,
    val isSigned: Boolean = true
) {
    val totalBits: Int get() = integerBits + fractionalBits + if (isSigned) 1 else 0
}

class Q0_7FormatDescriptor : QFormatDescriptor(0, 7)

class Q0_15FormatDescriptor : QFormatDescriptor(0, 15)

class Q0_47FormatDescriptor : QFormatDescriptor(0, 47)

class Q5_2FormatDescriptor : QFormatDescriptor(5, 2)

class Q5_10FormatDescriptor : QFormatDescriptor(5, 10)

class Q8_3FormatDescriptor : QFormatDescriptor(8, 3)

class UQ16_8FormatDescriptor : QFormatDescriptor(16, 8, isSigned = false)
