package com.galvemex.mobilecore.utils

import kotlin.collections.toUByteArray
import kotlin.text.HexFormat
import kotlin.text.toHexString

/**
 * Convenience extension function on bytes to return printable hex values (with spaces).
 */
private val hexFormat = HexFormat { bytes { byteSeparator = " " }; upperCase = true}
/**
 * Hex digits are uppercase.
 */
fun Byte.toHexStr() = this.toHexString(hexFormat)
fun UByte.toHexStr() = this.toHexString(hexFormat)
fun UInt.toHexStr() = this.toHexString(hexFormat)
fun Collection<UByte>.toHexStr() = this.toUByteArray().toHexString(hexFormat)
/**
 * Bytes are joined by single spaces, e.g. [0x0A, 0xFF] gives "0A FF".
 */
fun ByteArray.toHexStr() = this.toHexString(hexFormat)
