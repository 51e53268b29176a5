package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The current state of usage logging. */
@Serializable
enum class UsageLoggingState(val value: Short) {

    /** Usage logging is suspended. */
    @SerialName("0") SUSPENDED(0),

    /** Usage logging is running. */
    @SerialName("1") RUNNING(1);

    companion object {
        /**
         * Throws NoSuchElementException when no constant has this value, so anything other than 0
         * or 1 fails.
         */
        fun createFromValue(value: Short): UsageLoggingState
            = values().first { it.value == value }

        fun createFromValues(values: Array<Short>): Array<UsageLoggingState>
            = values.map { createFromValue(it) }.toTypedArray()
    }
}
