package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * GENERATED content types, do not edit
 *
 * Describes the boot state of a device.
 */
@Serializable
enum class BootState(val value: Short) {
    @SerialName("0") BOOTING(0),
    @SerialName("1") READY(1),
    @SerialName("2") NOT_READY(2),
    @SerialName("3") ERROR(3);

    companion object {
        fun createFromValue(value: Short): BootState = values().first { it.value == value }

        fun createFromValues(values: Array<Short>) = values.map { createFromValue(it) }.toTypedArray()
    }
}
