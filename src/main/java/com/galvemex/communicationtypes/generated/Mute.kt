package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Describes the mute state */
@Serializable
public enum class Mute(
    public val value: kotlin.Short
) {
    /** Mute on */
    @SerialName("0")
    ON(0.toShort()),
    /** Mute off */
    @SerialName("1")
    OFF(1.toShort()),
    /** Keep the current state */
    @SerialName("2")
    KEEP(2.toShort()),
    /** Bi directional CROS up link mute enabled */
    @SerialName("3")
    CROS_ON(3.toShort()),
    /** Bi directional CROS up link mute disabled */
    @SerialName("4")
    CROS_OFF(4.toShort()),
    ;
    public companion object {
        public fun createFromValue(value: kotlin.Short): Mute {
            // Throws NoSuchElementException when no constant has this value, e.g. 5; 3 gives
            // CROS_ON.
            return values().first { it.value == value }
        }
        public fun createFromValues(values: Array<kotlin.Short>): Array<Mute> {
            // A single unknown value makes the whole conversion throw; an empty array gives an
            // empty result.
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
