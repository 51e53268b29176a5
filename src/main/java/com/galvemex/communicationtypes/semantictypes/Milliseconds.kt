/*
 * Holds a millisecond count as an Int and derives its UInt16 raw form, which serialization skips.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Milliseconds(val value: Int) {
    @Transient
    internal val rawValue: UInt16 = UInt16(value)
    /**
     * Rebuilds from the raw form by way of the primary constructor.
     */
    constructor(value: UInt16) : this(value = value.rawValue.toInt())
}
