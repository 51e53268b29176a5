/*
 * Maps the Short codes 0 to 3 onto the enum constants, for one value or for a whole array.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.Serializable

@Serializable
enum class CrosStreamMode(
    val value: Short
) {
    NONE(0),
    OMNI(1),
    REZ(2),
    BINBF(3),
    ;

    companion object {
        fun createFromValue(value: Short): CrosStreamMode {
            // first throws NoSuchElementException when no constant has the value, for example 4.
            return CrosStreamMode.values().first {
                it.value == value
            }
        }

        fun createFromValues(values: Array<Short>): Array<CrosStreamMode> {
            return values.map {
                createFromValue(it)
            }.toTypedArray()
        }
    }
}
