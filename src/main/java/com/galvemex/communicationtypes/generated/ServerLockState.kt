/*
 * Maps server lock states to short wire values, and back from those values.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ServerLockState(val value: Short) {

    @SerialName("0")
    UNLOCKED(0),

    @SerialName("1")
    LOCKED(1),

    ;

    companion object {
        /**
         * Throws NoSuchElementException when no state matches, for example for the value 2.
         */
        fun createFromValue(value: Short): ServerLockState = ServerLockState.values().first { it.value == value }
        fun createFromValues(values: Array<Short>) = values.map { createFromValue(it) }.toTypedArray()
    }
}
