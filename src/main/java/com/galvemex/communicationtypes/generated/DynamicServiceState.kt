/*
 * Lists the states of a dynamic service, each with a numeric code that also serves as its
 * serialized name, and maps codes back to states.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Enumeration type: `DynamicServiceState`
 *
 * State of a Dynamic Service
 *
 * **Values:**
 * 
 * + `0` **UNAVAILABLE**
 * + `1` **AVAILABLE**
 * + `2` **ACTIVE**
 * + `3` **NOTIFYING**
 * + `4` **ON_HOLD**
 *
 */
@Serializable
enum class DynamicServiceState(val value: Short) {
    @SerialName("0")
    UNAVAILABLE(0),
    @SerialName("1")
    AVAILABLE(1),
    @SerialName("2")
    ACTIVE(2),
    @SerialName("3")
    NOTIFYING(3),
    @SerialName("4")
    ON_HOLD(4);

    companion object {
        /**
         * first throws when no state matches, so code 7 fails, and one unknown code makes
         * createFromValues fail entirely.
         */
        fun createFromValue(value: Short): DynamicServiceState = values().first { it.value == value }
        fun createFromValues(values: Array<Short>): Array<DynamicServiceState> = values.map { createFromValue(it) }.toTypedArray()
    }
}
