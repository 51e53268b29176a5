/*
 * Lists three sides, each carrying a Short code that is also its serialized name, and converts
 * codes back to constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class HiSide(public val value: Short) {
    @SerialName("0")
    UNSPEC(0),
    @SerialName("1")
    LEFT(1),
    @SerialName("2")
    RIGHT(2),
    ;
    companion object {
        /**
         * Throws NoSuchElementException when no constant has the given code, for example 3.
         */
        fun createFromValue(`value`: Short): HiSide =
            HiSide.values().first { it.value == `value` }

        fun createFromValues(`values`: Array<Short>): Array<HiSide> =
            values.map { HiSide.createFromValue(it) }.toTypedArray()
    }
}
