/*
 * Converts the Short store/restore selector to an enum, STORE for 1 and RESTORE for 0, serialized
 * as "1" and "0".
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DataloggingStoreRestore(val value: Short) {
    @SerialName("1")
    STORE(1),

    @SerialName("0")
    RESTORE(0);

    companion object {
        fun createFromValues(values: Array<Short>): Array<DataloggingStoreRestore> =
            values.map { createFromValue(it) }.toTypedArray()

        /**
         * Throws NoSuchElementException for any code other than 0 or 1.
         */
        fun createFromValue(value: Short): DataloggingStoreRestore =
            DataloggingStoreRestore.values().first { it.value == value }
    }
}
