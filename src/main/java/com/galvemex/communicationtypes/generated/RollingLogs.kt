package com.galvemex.communicationtypes.generated

import com.galvemex.communicationtypes.controller.internal.BitSet
import kotlinx.serialization.Serializable

/**
 * Flags selecting rolling logs. Any combination of bits is accepted.
 */
@Serializable(with = RollingLogsSerializer::class)
data class RollingLogs(
    /**
     * The bits as a number.
     */
    val value: Long
) : BitSet() {
    companion object {
        fun createFromValue(value: Long): RollingLogs = RollingLogs(value)

        fun createFromValues(values: Array<Long>): Array<RollingLogs> = values.map { createFromValue(it) }.toTypedArray()
    }

    init {
        set(value)
    }

    /** The bits as a decimal number, the text its serializer writes and reads. */
    override fun toString(): String = value.toString()
}
