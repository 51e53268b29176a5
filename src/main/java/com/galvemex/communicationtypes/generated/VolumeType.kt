/*
 * Pairs each of the four volume kinds with a Short code and turns codes back into constants, one
 * at a time or as an array.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.Serializable

@Serializable
enum class VolumeType(val value: Short) {
    CLASSIC_VOLUME(0x0000),
    SMART_VOLUME(0x0001),
    SMART_SOUNDCLEAN(0x0002),
    X_DOMAIN_VOLUME(0x0003),
    ;

    companion object {
        /**
         * A code with no matching constant, such as 0x0004, makes first throw
         * NoSuchElementException.
         */
        fun createFromValue(value: Short): VolumeType = VolumeType.values().first { it.value == value }

        /**
         * Converts the codes in order, so a single unknown code aborts the whole array.
         */
        fun createFromValues(values: Array<Short>): Array<VolumeType> = values.map {
            createFromValue(it)
        }.toTypedArray()

    }
}
