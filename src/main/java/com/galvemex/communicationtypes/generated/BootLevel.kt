package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * GENERATED content types, do not edit
 *
 * Describes the progress of the boot sequence on the device.
 */
@Serializable
enum class BootLevel(val value: Short) {
    @SerialName("1") LOW(1),
    @SerialName("2") CONNECTIVITY(2),
    @SerialName("3") FULL(3);

    companion object {
        fun createFromValue(value: Short): BootLevel = values().first { it.value == value }

        fun createFromValues(values: Array<Short>) = values.map { createFromValue(it) }.toTypedArray()
    }
}
