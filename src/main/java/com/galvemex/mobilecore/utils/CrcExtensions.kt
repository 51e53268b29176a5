package com.galvemex.mobilecore.utils

fun UByteArray.crc8(): UByte {
    // Bits above bit 7 build up here. Left shifts never move them down, so the final toUByte drops
    // them without changing the result. Empty input gives 0.
    var crc: Int = 0
    for (octetOfData in this) {
        crc = crc xor (octetOfData.toInt() and 0xFF)
        for (bitNumber in 0 until 8) {
            val carry = (crc and (1 shl 7)) != 0
            crc = crc shl 1
            if (carry) crc = crc xor CRC8_POLYNOMIAL
        }
    }
    return crc.toUByte()
}

@OptIn(ExperimentalStdlibApi::class)
fun UByteArray.crc32(seed: UInt = 0xffffffffu, isFinalXor: Boolean = true): UInt {
    var crc: UInt = seed
    // Data is processed in 4-byte words, each word from its last byte to its first, zero-padded
    for (i in 0 until ((this.size + 3) and 3.inv()) step 4) {
        for (offset in 3 downTo 0) {
            val octet = if (i + offset < this.size) {
                this[i + offset].toUInt()
            } else {
                0u
            }
            crc = updateCrc32(crc, octet)
        }
    }
    return if (isFinalXor) crc.inv() else crc
}

// Testing for a cleared top bit and reversing the list yields the usual MSB-first CRC-32 table
@OptIn(ExperimentalUnsignedTypes::class)
private val lookupTable: List<UInt> by
lazy {
(0u until 256u).map {
    var currentElement = it shl 24
    repeat(8) {
        currentElement = if (currentElement and 0x80000000u == 0u) {
            (currentElement shl 1) xor CRC32_POLYNOMIAL
        } else {
            currentElement shl 1
        }
    }
    currentElement
}.reversed()
}

private fun updateCrc32(seed: UInt, input: UInt): UInt {
    // The index is the top byte of the running CRC xored with the octet. The octet is always
    // 0..255.
    val index = (input xor (seed shr 24)).toInt() and 0xFF
    return (seed shl 8) xor lookupTable[index]
}

private const val CRC32_POLYNOMIAL = 0x04c11db7u
private const val CRC8_POLYNOMIAL = 0x31
