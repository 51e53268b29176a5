/*
 * Wraps an integer percentage for serialization, rejecting values above 100 and keeping a
 * byte-sized raw form that is left out of serialized output.
 */
package com.galvemex.communicationtypes.semantictypes

import com.galvemex.communicationtypes.controller.internal.UInt8
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class Percent constructor(val value: Int) {

    init {
       if (value > 100) {
            throw IllegalArgumentException("Failed to init the type with value (${value}), reason: Percent Value cannot be greater than 100")
        }
    }

    /**
     * Initialized after the init check runs, so rawValue is only built from values of 100 or less.
     */
    @Transient
    internal val rawValue = UInt8(value)

    /**
     * Delegates to the primary constructor, so raw bytes pass the same check.
     */
    constructor(value: UInt8) : this(value.rawValue.toInt())

}
