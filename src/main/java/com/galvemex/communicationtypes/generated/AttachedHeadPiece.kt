/*
 * Maps short codes to detected head-piece kinds. Each serial name is the code written as text.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Representation of the detected attached head-piece
 */
@Serializable
public enum class AttachedHeadPiece(public val value: Short) {

    @SerialName("0") NONE(value = 0),
    @SerialName("1") C1(value = 1),
    @SerialName("2") CII(value = 2);

    public companion object {

        public fun createFromValue(value: Short): AttachedHeadPiece {
            // first throws NoSuchElementException when no constant matches, for example for the
            // value 3.
            return values().first { it.value == value }
        }

        /**
         * Elements are converted in order. A single unknown value makes the whole call throw.
         */
        public fun createFromValues(values: Array<Short>): Array<AttachedHeadPiece> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
