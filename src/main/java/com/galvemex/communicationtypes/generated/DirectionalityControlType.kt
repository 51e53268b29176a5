/*
 * Lists the directionality control types, each keyed by a Short code whose serial name is the same
 * number, and maps raw codes back to their constants.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Suppress("UNUSED")
@Serializable
public enum class DirectionalityControlType(public val value: Short) {
    @SerialName("0")
    NONE(0.toShort()),

    @SerialName("1")
    BEAMFORMER(1.toShort()),

    @SerialName("2")
    SPATIAL_NOISE_CANCELLER(2.toShort()),

    @SerialName("3")
    BINAURAL_BEAMFORMER(3.toShort());

    public companion object {
        public fun createFromValue(value: Short): DirectionalityControlType {
            // The first call throws NoSuchElementException when no constant has the given code,
            // for example 7.
            return values().first { it.value == value }
        }

        public fun createFromValues(values: Array<Short>): Array<DirectionalityControlType> {
            // Codes are converted in order, and a single unknown code makes the whole array
            // conversion throw.
            return values.map { createFromValue(it) }.toTypedArray()
        }
    }
}
