/*
 * Wraps an Int and eagerly builds its UInt16 counterpart from it, while the secondary constructor
 * goes the other way; equality and hashing look only at value.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class TestQuantizedUInt16(
    val value: Int,
) {
    /**
     * This class runs no range check of its own before this wrapping.
     */
    @Transient
    internal val rawValue: UInt16 = UInt16(value)

    constructor(rawValue: UInt16) :
        this(value = rawValue.get())

    companion object {
   }

    // equality is based on the runtime class and the value only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as TestQuantizedUInt16
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
