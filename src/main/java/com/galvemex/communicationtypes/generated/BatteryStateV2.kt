/*
 * Maps battery state codes 0 to 2 to enum constants. createFromValue looks up the constant for one
 * code, and createFromValues converts an array one element at a time.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class BatteryStateV2(public val `value`: Short) {
    @SerialName("0")
    INITIALIZING(0x0),

    @SerialName("1")
    NORMAL(0x1),

    @SerialName("2")
    WARNING(0x2),
    ;

    public companion object {
        /**
         * first throws NoSuchElementException when no constant matches, for example for code 3.
         */
        public fun createFromValue(`value`: Short): BatteryStateV2 = values().first { it.value == value }

        public fun createFromValues(values: Array<Short>): Array<BatteryStateV2> = values.map { value ->
            BatteryStateV2.createFromValue(value)
        }.toTypedArray()
    }
}
