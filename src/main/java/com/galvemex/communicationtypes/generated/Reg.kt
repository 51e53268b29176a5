/*
 * Lists the Reg codes by their short values and maps raw shorts, one at a time or as arrays, back
 * to their constants.
 */
package com.galvemex.communicationtypes.generated

@kotlinx.serialization.Serializable
enum class Reg(val value: kotlin.Short) {
    @kotlinx.serialization.SerialName("0")
    PSAT(0x0);

    companion object {
        fun createFromValue(value: kotlin.Short): Reg {
            // Throws NoSuchElementException when no constant has the given value.
            return values().first { it.value == value }
        }

        fun createFromValues(values: Array<kotlin.Short>): Array<Reg> {
            return values.map { value -> Reg.createFromValue(value) }.toTypedArray()
        }
    }
}
