/*
 * Error modules keyed by Short codes 0 to 4, serialized under each code's string and looked up
 * from raw codes through the companion.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
enum class ErrorModule(val value: Short) {
    @SerialName("0")
    NONE(0),
    @SerialName("1")
    LLC(1),
    @SerialName("2")
    HP(2),
    @SerialName("3")
    CMDHP(3),
    @SerialName("4")
    SURVEILLANCE(4);

    companion object {
        fun createFromValue(value: Short) = values().first { it.value == value }

        /**
         * Converts codes in input order; a single unknown code, such as 5, makes the whole call
         * throw.
         */
        fun createFromValues(values: Array<Short>) = values.map {
            ErrorModule.createFromValue(it)
        }.toTypedArray()
    }
}
