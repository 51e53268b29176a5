/*
 * Maps microphone choices to the numeric codes 0 to 4, and kotlinx serialization writes each
 * constant under its code as the name.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ListeningCheckMicSelection (val value: Short) {
    @SerialName("0")NONE(0),
    @SerialName("1")LEFT_MIC(1),
    @SerialName("2")CENTER_MIC(2),
    @SerialName("3")RIGHT_MIC(3),
    @SerialName("4")OVPU(4),
    ;
    companion object {
        /**
         * This is a linear scan, and a code outside 0 to 4 makes first throw
         * NoSuchElementException; createFromValues fails at the first such entry.
         */
        fun createFromValue(value: Short): ListeningCheckMicSelection = values().first { it.value == value }

        fun createFromValues(values: Array<Short>): Array<ListeningCheckMicSelection> = values.map { createFromValue(it) }.toTypedArray()
    }
}
