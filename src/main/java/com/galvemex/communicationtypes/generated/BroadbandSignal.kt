/*
 * Enumerates the broadband signal kinds with their numeric wire codes, which kotlinx serialization
 * writes as the code strings, and maps codes back to constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BroadbandSignal(
    val value: Short
) {
    @SerialName("0")
    SOUND_PRESSURE_LEVEL(0),
    @SerialName("1")
    SIGNAL_TO_NOISE_RATIO(1),
    @SerialName("2")
    NOISE_FLOOR_ESTIMATE(2),
    @SerialName("3")
    LOW_FREQUENCY_LEVEL(3);

    companion object {
        /**
         * Linear search over all constants; an unknown code makes first throw.
         */
        fun createFromValue(value: Short): BroadbandSignal =
            values().first { it.value == value }

        fun createFromValues(values: Array<Short>): Array<BroadbandSignal> = values.map { createFromValue(it) }.toTypedArray()
    }
}
