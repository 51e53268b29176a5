/*
 * Lists the two stimulation control commands with their Short codes, serialized as "0" and "1".
 * The companion maps raw codes back to constants, one at a time or as a whole array.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class StimulationControl(
    public val `value`: Short,
) {
    @SerialName("0")
    HALT(0),
    @SerialName("1")
    UNHALT(1);

    public companion object {
        /**
         * Linear search, and first throws NoSuchElementException for any code other than 0 or 1.
         */
        public fun createFromValue(`value`: Short): StimulationControl = values().first {
            it.value == `value`
        }

        /**
         * Keeps the input order and length, and one unknown code makes the whole call throw.
         */
        public fun createFromValues(`values`: Array<Short>): Array<StimulationControl> = Array(values.size) {
            createFromValue(values[it])
        }
    }
}
