package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * GENERATED content types, do not edit
 *
 * Bool type.
 */
@Serializable
enum class Bool(val value: Short) {
    @SerialName("1") TRUE(1),
    @SerialName("0") FALSE(0);

    companion object {
        fun createFromValue(value: Short): Bool = values().first { it.value == value }

        fun createFromValues(values: Array<Short>) = values.map { createFromValue(it) }.toTypedArray()
    }
}
