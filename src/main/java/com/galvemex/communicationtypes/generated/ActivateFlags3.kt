/*
 * Wraps the activation flag word as a BitSet-backed value, with named constants for known patterns
 * and a custom string serializer.
 */
package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.BitSet
import kotlinx.serialization.Serializable

@Serializable(with = ActivateFlags3Serializer::class)
data class ActivateFlags3(val value: Short) : BitSet() {
    companion object {
        val FORCE_ACTIVE_VENT_STATE = ActivateFlags3(0x1)
        val NO_FLAG_SET = ActivateFlags3(0x0)

        fun createFromValue(value: Short): ActivateFlags3 {
            // Accepts any Short without validation, unlike the enum lookup in ActivateFlags2.
            return ActivateFlags3(value)
        }

        fun createFromValues(values: Array<Short>) : Array<ActivateFlags3> {
            return values.map(ActivateFlags3.Companion::createFromValue).toTypedArray()
        }
    }
    init {
        set(value)
    }
}
