/*
 * Maps the Short wire codes 0 and 1 to a freeze state, and @SerialName makes kotlinx.serialization
 * write these states as the strings "0" and "1".
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DspFreezeState(
    val value: Short,
) {
    @SerialName("0")
    NORMAL(0),

    @SerialName("1")
    FROZEN(1),
    ; companion object {
        fun createFromValue(value: Short): DspFreezeState {
            // first throws NoSuchElementException for any code other than 0 or 1.
            return DspFreezeState.values().first() { enum -> enum.value == value }
        }

        /**
         * A single unknown code makes the whole array conversion throw.
         */
        fun createFromValues(values: Array<Short>): Array<DspFreezeState> {
            return values.map { value ->
                createFromValue(value)
            }.toTypedArray()
        }
    }
}
