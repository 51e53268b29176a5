/*
 * Wraps an Int key with an unsigned 8-bit raw form. The raw value 255 marks the undefined key,
 * which is exposed as undefined.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ForeignKey(
    val value: Int
) {
    @Transient
    internal val rawValue = UInt8(value)

    @Transient
    val isUndefined = rawValue == undefinedValue
    /**
     * Builds the key from a raw UInt8 by reading its rawValue as an Int.
     */
    constructor(value: UInt8) : this(value.rawValue.toInt())

    companion object {

        internal val undefinedValue = UInt8(255)
        val undefined = ForeignKey(
            undefinedValue
        )

    }
}
