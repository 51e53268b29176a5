/*
 * Holds product type text checked against LENGTH by LengthValidator; it is decoded from raw bytes
 * with NULs and spaces stripped, and re-encoded padded with spaces to LENGTH.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors.utils

import com.galvemex.mobilecore.device.descriptor.ToRaw
import com.galvemex.mobilecore.device.descriptor.toRaw

data class ProductType(val value: String) : LengthValidator(value, 0 until LENGTH), ToRaw {

    companion object {
        internal fun from(data: UByteArray): ProductType =
            ProductType(StringParser(data).decodeToString().removeLeadingSpaces())

        /**
         * Drops every space, not only leading ones: "A B " yields "AB".
         */
        private fun String.removeLeadingSpaces() =
            String(this.toByteArray(Charsets.UTF_8), Charsets.UTF_8)
                .replace("$SPACE_CHARACTER", "")
                .toByteArray(Charsets.UTF_8)
                .decodeToString()

        const val LENGTH = 12
        private const val SPACE_CHARACTER = ' '
    }

    // Space-padded to LENGTH bytes
    override val asUByteArray by lazy {
        // For "ABC" the pad count is 12 - 3 = 9 space bytes; text of 12 or more characters gets 0.
        value.toRaw(
            LENGTH,
            if (value.length < LENGTH) LENGTH - value.length else 0,
            SPACE_CHARACTER.code.toUByte()
        )
    }

    override fun toString() = value
}
