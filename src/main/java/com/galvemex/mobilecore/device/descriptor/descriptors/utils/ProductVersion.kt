/*
 * Models a four-part version, one byte per part, read from and written to a four-byte field;
 * toString joins the parts with dots, as in 1.2.3.0.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors.utils

import com.galvemex.mobilecore.device.descriptor.ToRaw

data class ProductVersion(
    val major: Int,
    val minor: Int,
    val patch: Int,
    val preRelease: Int
) : ToRaw {

    companion object {
        /**
         * Reads indexes 0 to 3 only; UByte.toInt gives 0 to 255, and an array shorter than four
         * bytes throws an index exception.
         */
        internal fun from(data: UByteArray) =
            ProductVersion(
                major = data[MAJOR_INDEX].toInt(),
                minor = data[MINOR_INDEX].toInt(),
                patch = data[PATCH_INDEX].toInt(),
                preRelease = data[PRE_RELEASE_INDEX].toInt()
            )

        const val LENGTH = 4
        private const val MAJOR_INDEX = 0
        private const val MINOR_INDEX = 1
        private const val PATCH_INDEX = 2
        private const val PRE_RELEASE_INDEX = 3
    }

    /**
     * Each part keeps only its low byte, so a part of 256 is written as 0.
     */
    override val asUByteArray by lazy {
        ubyteArrayOf(
            major.toUByte(),
            minor.toUByte(),
            patch.toUByte(),
            preRelease.toUByte()
        )
    }

    override fun toString() = "$major.$minor.$patch.$preRelease"
}
