/*
 * Enumerates the amplifier gain settings as Short codes 0 to 7, serialized by code, with lookups
 * from codes back to entries.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Amplifier Gain
 */
@Serializable
public enum class NriAmplifierGain(public val `value`: Short) {
    @SerialName("0")
    GAIN_1X(0),
    @SerialName("1")
    GAIN_3X(1),
    @SerialName("2")
    GAIN_6X(2),
    @SerialName("3")
    GAIN_18X(3),
    @SerialName("4")
    GAIN_33X(4),
    @SerialName("5")
    GAIN_100X(5),
    @SerialName("6")
    GAIN_300X(6),
    @SerialName("7")
    GAIN_1000X(7),
    ;

    public companion object {
        /**
         * Any code outside 0 to 7 finds no match, so first throws NoSuchElementException.
         */
        public fun createFromValue(`value`: Short): NriAmplifierGain = values().first {
            `value` == it.`value`
        }

        /**
         * Keeps input order; one unknown code fails the whole array.
         */
        public fun createFromValues(`values`: Array<Short>): Array<NriAmplifierGain> =
                values.map {
            createFromValue(it)
        }.toTypedArray()
    }
}
