/*
 * Maps the read/write flag to its numeric wire code, and back again by looking up the code.
 */
package com.galvemex.communicationtypes.generated

@kotlinx.serialization.Serializable
enum class Rw(
    val value: Short
) {
    @kotlinx.serialization.SerialName("0")
    READ(0),
    @kotlinx.serialization.SerialName("1")
    WRITE(1);

    companion object {
        fun createFromValue(value: Short): Rw {
            // Throws NoSuchElementException when no constant carries the given code.
            return values().first { it.value == value }
        }

        fun createFromValues(values: Array<Short>): Array<Rw> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
