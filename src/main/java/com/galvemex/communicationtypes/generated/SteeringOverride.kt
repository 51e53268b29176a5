/*
 * Wraps a Short flag value as a serializable BitSet, handing it to the inherited set when
 * constructed, with named constants for none and two boost flags.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.BitSet
import kotlinx.serialization.Serializable

@Serializable(with = SteeringOverrideSerializer::class)
data class SteeringOverride(val value: Short) : BitSet() {
  companion object {
    fun createFromValue(value: Short): SteeringOverride = SteeringOverride(value)
    /**
     * Maps each Short to its own instance in the same order; an empty array gives an empty array.
     */
    fun createFromValues(values: Array<Short>) = values.map { createFromValue(it) }.toTypedArray()
    val NONE = SteeringOverride(value = 0x00)
    val COMFORT_BOOST = SteeringOverride(value = 0x01)
    val CLARITY_BOOST = SteeringOverride(value = 0x02)
  }

  init {
    set(value)
  }
}
