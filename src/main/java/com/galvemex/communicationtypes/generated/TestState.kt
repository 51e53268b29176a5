package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TestState(
/**
  * The transmitted value for this enum.
  * For recreation of the enum values use the 'createFromValue' function.
  */
val value: Short

) {
    /**
     * Serialized as the value's digits, not the entry name.
     */
    @SerialName("0")
    NONE(0),

    @SerialName("1")
    CURRENT_MIN(1);

    companion object {
        fun createFromValue(value: Short): TestState {
            // Throws NoSuchElementException for an unknown value such as 2.
            return values().first { it.value == value }
        }

        fun createFromValues(values: Array<Short>): Array<TestState> {
            return values.map { createFromValue(value = it) }.toTypedArray()
        }
    }
}
