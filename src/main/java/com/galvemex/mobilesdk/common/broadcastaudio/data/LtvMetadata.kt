/*
 * Represents LTV metadata entries as a sealed set of string-valued kinds, and UnknownType also
 * keeps its numeric type.
 */
package com.galvemex.mobilesdk.common.broadcastaudio.data

sealed class LtvMetadata(open val value: String) {
    data class Language(override val value: String) : LtvMetadata(value)
    data class ProgramInfo(override val value: String) : LtvMetadata(value)
    data class VendorSpecific(override val value: String) : LtvMetadata(value)
    data class UnknownType(val type: Int, override val value: String) : LtvMetadata(value)
}
