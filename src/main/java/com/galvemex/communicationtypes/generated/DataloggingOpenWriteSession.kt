/*
 * Wraps a flag carried as Short 1 or 0, which is serialized as "1" or "0".
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DataloggingOpenWriteSession(val value: Short) {
    /**
     * TRUE is declared first, so its ordinal is 0 while its value is 1; compare by value, not by
     * ordinal.
     */
    @SerialName("1")
    TRUE(1),

    @SerialName("0")
    FALSE(0);

    companion object {
        fun createFromValues(values: Array<Short>): Array<DataloggingOpenWriteSession> =
            values.map { createFromValue(it) }.toTypedArray()

        fun createFromValue(value: Short): DataloggingOpenWriteSession =
            DataloggingOpenWriteSession.values().first { it.value == value }
    }
}
