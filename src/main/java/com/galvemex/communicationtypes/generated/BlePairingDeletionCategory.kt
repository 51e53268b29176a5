/*
 * Maps the short codes 0 and 1 to deletion categories, named "0" and "1" for kotlinx
 * serialization, and decodes codes back to entries.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class BlePairingDeletionCategory(val value: Short) {
    @SerialName(value = "0") UNCATEGORIZED(0),

    @SerialName(value = "1") FITTING_STATION(1);

    public companion object {
        /**
         * An unknown code makes first throw NoSuchElementException.
         */
        public fun createFromValue(value: Short): BlePairingDeletionCategory = values().first{it.value == value}

        public fun createFromValues(values: Array<Short>) : Array<BlePairingDeletionCategory> = values.map{createFromValue(it)}.toTypedArray()
    }
}
