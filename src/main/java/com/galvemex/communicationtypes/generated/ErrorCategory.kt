/*
 * Error categories keyed by a Short code, serialized under that code's string and rebuilt from raw
 * codes, singly or as arrays.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
enum class ErrorCategory(val value: Short) {
    @SerialName("0")
    COMMUNICATION(0),
    @SerialName("1")
    EXCEPTION(1),
    @SerialName("255")
    UNKNOWN(255);

    companion object {
        /**
         * Linear scan over the constants; an unmatched code such as 2 throws
         * NoSuchElementException.
         */
        fun createFromValue(value: Short) = values().first { it.value == value }

        fun createFromValues(values: Array<Short>) = values.map {
            ErrorCategory.createFromValue(it)
        }.toTypedArray()
    }
}
