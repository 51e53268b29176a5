/*
 * Maps the short codes 0, 1 and 2 to microphone signal statuses, both for serialized names and for
 * lookup from raw values.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TMicSignalStatus(val value: Short) {
    @SerialName("0") UNKNOWN(0.toShort()),
    @SerialName("1") UNAVAILABLE(1.toShort()),
    @SerialName("2") AVAILABLE(2.toShort());

    companion object {
        fun createFromValue(value: Short): TMicSignalStatus {
           // first throws NoSuchElementException when no entry matches, for example for value 3.
           return values().first { it.value == value }
        }
        fun createFromValues(values: Array<Short>): Array<TMicSignalStatus> {
            return values.map{ TMicSignalStatus.createFromValue(it) }.toTypedArray()
        }

    }
}
