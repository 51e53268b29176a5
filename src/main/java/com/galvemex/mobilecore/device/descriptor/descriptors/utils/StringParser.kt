/*
 * Decodes a raw byte field as UTF-8 with all NUL padding removed, and compares parsers by the
 * contents of their bytes.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors.utils

open class StringParser internal constructor(private val data: UByteArray) {

    open fun decodeToString(): String = removePadding(data)

    /**
     * Removes NULs anywhere, not only trailing ones: bytes 41 00 42 decode to "AB".
     */
    private fun removePadding(value: UByteArray) =
        String(value.toByteArray(), Charsets.UTF_8)
            .replace("\u0000", "")
            .toByteArray(Charsets.UTF_8)
            .decodeToString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringParser) return false
        return data.contentEquals(other.data)
    }

    override fun hashCode(): Int = data.contentHashCode()
}
