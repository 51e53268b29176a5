/*
 * Maps wire codes to chip identifiers, with 255 meaning NONE; codes 5 to 254 have no entry, so
 * createFromValue throws NoSuchElementException for them.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ChipId(val value: Short) {
    @SerialName(value = "0") CORTI(0),
    @SerialName(value = "1") SHANNON(1),
    @SerialName(value = "2") SPD5(2),
    @SerialName(value = "3") DSP(3),
    @SerialName(value = "4") MINSKY(4),
    @SerialName(value = "255") NONE(255);
            
    companion object {
        fun createFromValue(value: Short)
            = ChipId.values().first { it.value == value }
        /**
         * Keeps the input order and fails at the first unknown code.
         */
        fun createFromValues(values: Array<Short>) = values.map { createFromValue(it) }.toTypedArray()
    }
}
