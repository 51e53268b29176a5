/*
 * Enumerates tap sensitivity levels from low to high, each serialized by its numeric code, with
 * lookups from one or many codes.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TapSensitivity(val value: Short) {
    @SerialName("0")
    LOW(0),
    @SerialName("1")
    MID(1),
    @SerialName("2")
    HIGH(2);

    companion object {
        fun createFromValue(value: Short): TapSensitivity {
            return values().first { it.value == value }
        }
        fun createFromValues(values: Array<Short>): Array<TapSensitivity> {
            // One unknown code makes the whole array conversion throw.
            return values.map(Companion::createFromValue).toTypedArray()
        }
    }
}
