/*
 * Defines the five gesture authentication states, and ties each to a Short code. Their JSON names
 * are those codes as strings, and the companion maps raw codes back to states.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class SsmpGestureAuthState constructor(
    public val `value`: Short
    ) {
    @SerialName("0")
    NOT_TRIGGERED(0),
    @SerialName("1")
    WAITING_FOR_GESTURE(1),
    @SerialName("2")
    GESTURE_PERFORMED_PARTIALLY(2),
    @SerialName("3")
    GESTURE_PERFORMED_FULLY(3),
    @SerialName("4")
    WRONG_GESTURE_PERFORMED(4);

    public companion object {
        /**
         * Throws NoSuchElementException for a code with no matching state, such as 7.
         */
        public fun createFromValue(`value`: Short): SsmpGestureAuthState = enumValues<SsmpGestureAuthState>().first { it.value == value }

        public fun createFromValues(values: Array<Short>): Array<SsmpGestureAuthState> = values.map {
            createFromValue(it)
        }.toTypedArray()
    }
}
