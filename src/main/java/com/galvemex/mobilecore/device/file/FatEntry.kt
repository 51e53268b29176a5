package com.galvemex.mobilecore.device.file

import com.galvemex.mobilecore.utils.crc8
import com.galvemex.mobilecore.utils.size
import com.galvemex.mobilecore.utils.toLittleEndianByteArray

/**
 * Structure to store information about a file inside specified partition
 */
public data class FatEntry(
    /**
     * Address of the file in the associated partition
     */
    val address: UInt,

    /**
     * Length of the file in the associated partition
     */
    val length: UInt
) {

    /**
     * Byte layout is address at 0..3 (little-endian), length at 4..6 (three bytes) and CRC at 7,
     * giving an 8-byte entry.
     */
    public companion object {
        private const val FILE_ADDRESS_FIELD_INDEX = 0
        public val FILE_ADDRESS_FIELD_RANGE: IntRange = FILE_ADDRESS_FIELD_INDEX until UInt.SIZE_BYTES
        private const val FILE_LENGTH_FIELD_INDEX = UInt.SIZE_BYTES
        public val FILE_LENGTH_FIELD_RANGE: IntRange = FILE_LENGTH_FIELD_INDEX until (FILE_LENGTH_FIELD_INDEX + 3)
        private const val CRC_FIELD_INDEX = FILE_LENGTH_FIELD_INDEX + 3
        public val CRC_FIELD_RANGE: IntRange = CRC_FIELD_INDEX until (CRC_FIELD_INDEX + 1)

        /**
         * Size of the FatEntry structure in bytes
         */
        public const val FAT_ENTRY_SIZE: Int = CRC_FIELD_INDEX + 1
    }

    /**
     * This function returns a byte array including [FatEntry] information.
     * This byte array will be used in the partition.
     */
    public fun toUByteArray(): UByteArray {
        // Both fields are little-endian, so the address bytes come first and the length bytes
        // follow.
        val fatEntryWithoutCrc = address.toLittleEndianByteArray() + toFatEntryLength(length)
        // The checksum is computed over the seven address and length bytes and appended as the
        // last byte.
        return fatEntryWithoutCrc + fatEntryWithoutCrc.crc8()
    }

    /**
     * Taking the first three little-endian bytes keeps the low-order ones, so lengths above
     * 0xFFFFFF lose their top byte.
     */
    private fun toFatEntryLength(value: UInt) =
        value.toLittleEndianByteArray().take(FILE_LENGTH_FIELD_RANGE.count()).toUByteArray()
}
