/*
 * Gives each status a Short code and uses that code, as text, for its serialized name.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class GftStatus(val value: Short) {
    @SerialName("0")
    OK(0),
    @SerialName("1")
    IGNORED(1);

    companion object {
        /**
         * Does a linear scan over values(); an unknown code such as 2 throws
         * NoSuchElementException.
         */
        fun createFromValue(value: Short): GftStatus {
            for (item in values()) {
                if (item.value == value) {
                    return item
                }
            }

            throw NoSuchElementException("Array contains no element matching the predicate.")
        }

        /**
         * A single unknown code makes the whole conversion throw.
         */
        fun createFromValues(values: Array<Short>): Array<GftStatus> {
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
