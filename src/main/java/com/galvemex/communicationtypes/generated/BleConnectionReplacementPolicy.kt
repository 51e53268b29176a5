/*
 * Maps each of three replacement policies to a Short code, which is also its serialized name as a
 * string, and looks codes back up as constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BleConnectionReplacementPolicy(val value: Short) {
    @SerialName("0")
    DEFAULT(0),
    @SerialName("1")
    STICKY(1),
    @SerialName("2")
    EXCLUSIVE(2),
    ;

    companion object {
        fun createFromValue(value: Short): BleConnectionReplacementPolicy {
            // first throws NoSuchElementException when no constant has the code, for example 3.
            return BleConnectionReplacementPolicy.values().first { it.value == value }
        }
        
        fun createFromValues(values: Array<Short>): Array<BleConnectionReplacementPolicy> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
