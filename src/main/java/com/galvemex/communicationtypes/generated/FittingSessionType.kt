/*
 * Maps the numeric session codes 0 and 1 to enum constants, and SerialName makes kotlinx
 * serialization use those code strings as the names.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FittingSessionType(val value: Short) {
    @SerialName("0")
    LOCAL_FITTING(0),
    @SerialName("1")
    REMOTE_FITTING(1);

    companion object {
        fun createFromValue(value: Short): FittingSessionType {
            // Throws NoSuchElementException for any code other than 0 or 1, because first finds no
            // match.
            return values().first { v -> v.value == value }
        }
        fun createFromValues(values: Array<Short>): Array<FittingSessionType> {
            return values.map({ it -> createFromValue(it) }).toTypedArray()
        }
    }
}
