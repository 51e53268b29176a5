/*
 * Maps each heart-rate measurement mode to a numeric code that is serialized as its text form, and
 * looks codes up back into constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class HeartRateMeasurementMode(val value: Short) {
    @SerialName("0")
    PERIODIC_NORMAL(0),
    @SerialName("1")
    PERIODIC_RESTING(1),
    @SerialName("2")
    EXERCISE_MINUTES_AUTOMATIC(2),
    @SerialName("3")
    EXERCISE_MINUTES_MANUAL(3),
    ;
    companion object {
        fun createFromValue(value: Short): HeartRateMeasurementMode {
            // first throws NoSuchElementException when no constant has the code, for example 4,
            // and createFromValues fails the same way on any such entry.
            return values().first { it.value == value }
        }
        fun createFromValues(values: Array<Short>): Array<HeartRateMeasurementMode> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
