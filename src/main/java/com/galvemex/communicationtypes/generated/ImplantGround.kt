/*
 * Lists the two implant ground options with their numeric values, and uses those same numbers as
 * text for their serial names.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ImplantGround(val value: Short) {
    @SerialName("0")
    CASE(0),
    @SerialName("1")
    RING(1);

    companion object {
        /**
         * Scans every entry, and a value with no match, such as 2, throws NoSuchElementException.
         */
        fun createFromValue(value: Short) = values().first { it.value == value }
        fun createFromValues(values: Array<Short>) = values.map { createFromValue(it) }.toTypedArray()
    }
}
