/*
 * Enumerates tap gesture actions keyed by a numeric code, serialized under that code as a string,
 * with lookups from codes to constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TapGestureAction(val value: Short) {
    @SerialName("0")
    NONE(0),
    @SerialName("1")
    VOICE_ASSISTANT(1),
    @SerialName("2")
    STREAM_PAUSE_RESUME(2);

    companion object {
        fun createFromValue(value: Short): TapGestureAction {
            // Throws NoSuchElementException for an unknown code such as 3.
            return values().first { it.value == value }
        }
        fun createFromValues(values: Array<Short>): Array<TapGestureAction> {
            return values.map(Companion::createFromValue).toTypedArray()
        }
    }
}
