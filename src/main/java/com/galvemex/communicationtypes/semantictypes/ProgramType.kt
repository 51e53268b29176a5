/*
 * Wraps a program type number for serialization with no range check of its own, keeping a
 * byte-sized raw form left out of serialized output.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class ProgramType constructor(val value: Int) {

    @Transient
    internal val rawValue = UInt8(value)

    /**
     * Routes raw bytes through the primary constructor.
     */
    constructor(value: UInt8) : this(value.rawValue.toInt())

}
