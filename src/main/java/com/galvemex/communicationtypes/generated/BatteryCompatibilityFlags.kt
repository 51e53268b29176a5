package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.BitSet
import kotlinx.serialization.Serializable

/**
 * Flags telling the battery compatibility. Any combination of bits is accepted.
 */
@Serializable(with = BatteryCompatibilityFlagsSerializer::class)
data class BatteryCompatibilityFlags(
    /**
     * The bits as a number.
     */
    val value: Short
) : BitSet() {
    companion object {
        fun createFromValue(value: Short): BatteryCompatibilityFlags = BatteryCompatibilityFlags(value)

        fun createFromValues(values: Array<Short>): Array<BatteryCompatibilityFlags> = values.map { createFromValue(it) }.toTypedArray()
    }

    init {
        set(value)
    }

    /** The bits as a decimal number, the text its serializer writes and reads. */
    override fun toString(): String = value.toString()
}
