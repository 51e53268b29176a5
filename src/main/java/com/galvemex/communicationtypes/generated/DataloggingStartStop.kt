/*
 * Converts the Short start/stop code, 1 or 0, to START or STOP; any other code makes
 * createFromValue throw.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DataloggingStartStop(val value: Short) {
    /**
     * START has ordinal 0 but value 1, so ordinal and value differ here.
     */
    @SerialName("1")
    START(1),

    @SerialName("0")
    STOP(0);

    companion object {
        fun createFromValues(values: Array<Short>): Array<DataloggingStartStop> =
            values.map { createFromValue(it) }.toTypedArray()

        fun createFromValue(value: Short): DataloggingStartStop =
            DataloggingStartStop.values().first { it.value == value }
    }
}
