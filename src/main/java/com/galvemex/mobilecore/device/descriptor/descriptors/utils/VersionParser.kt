package com.galvemex.mobilecore.device.descriptor.descriptors.utils

/**
 * Parser for version stored in a byte with nibble as a major and a minor version
 */
public open class VersionParser constructor(private val data: UByte) {
    public val version: Version by lazy {
        // The high nibble is the major and the low nibble the minor, so 0x21 gives 2.1 and each
        // part is 0 to 15.
        Version(data.toInt().shr(4) and NIBBLE_MASK, data.toInt() and NIBBLE_MASK)
    }

    public companion object {
        private const val NIBBLE_MASK = 0xF

        /**
         * Only the low four bits of each part are kept, so major 17 is stored as 1.
         */
        public fun toUByte(version: Version): UByte = ((version.major and NIBBLE_MASK) shl 4).or(
            version.minor and NIBBLE_MASK
        ).toUByte()
    }
}
