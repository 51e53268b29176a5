/*
 * Wraps a second count with its UInt16 wire form, which is always rebuilt from value.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt16
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/** Number of seconds, carried as a UInt16 */
@Serializable
data class Seconds(val value: Int) {
    /**
     * Left out of serialization, so deserializing rebuilds it from value.
     */
    @Transient
    internal val rawValue: UInt16 = UInt16(value)

    constructor(rawValue: UInt16) : this(rawValue.get())
}
