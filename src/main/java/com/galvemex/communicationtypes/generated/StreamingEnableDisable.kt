package com.galvemex.communicationtypes.generated

import kotlinx.serialization.Serializable

/**
 * Streaming enable/disable
 */
@Serializable
public enum class StreamingEnableDisable constructor(val value: kotlin.Short) {
    /**
     * disable streaming
     */
    DISABLE(0),

    /**
     * enable mono streaming
     */
    ENABLE_MONO(1),

    /**
     * enable stereo streaming
     */
    ENABLE_STEREO(2);

    companion object {
        /**
         * Create object from integer value
         */
        public fun createFromValue(value: kotlin.Short): StreamingEnableDisable {
            // first throws NoSuchElementException when no entry matches, for example 3.
            return values().first { ext_value -> value == ext_value.value }
        }
        /**
         * Create array of objects from array of integer values
         */
        public fun createFromValues(values: Array<kotlin.Short>): Array<StreamingEnableDisable> {
            // Keeps input order; one unknown value makes the whole call throw.
            return values.map(::createFromValue).toTypedArray()
        }
    }
}
