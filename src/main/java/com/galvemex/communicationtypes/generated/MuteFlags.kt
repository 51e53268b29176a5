package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.BitSet
import kotlinx.serialization.Serializable

/**
 * Flags telling which mutes are set. Any combination of bits is accepted.
 */
@Serializable(with = MuteFlagsSerializer::class)
data class MuteFlags(
    /**
     * The bits as a number.
     */
    val value: Short
) : BitSet() {
    companion object {
        fun createFromValue(value: Short): MuteFlags = MuteFlags(value)

        fun createFromValues(values: Array<Short>): Array<MuteFlags> = values.map { createFromValue(it) }.toTypedArray()
    }

    init {
        set(value)
    }

    /** The bits as a decimal number, the text its serializer writes and reads. */
    override fun toString(): String = value.toString()
}
