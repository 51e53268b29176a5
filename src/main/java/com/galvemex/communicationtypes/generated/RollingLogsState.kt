package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Enumeration of supported Rolling logs state
 * @property RUNNING the rolling logs are running
 * @property SUSPENDED_UNMOUNTED the rolling logs will not start
 * @property SUSPENDED the rolling logs are started but no entry will be logged (until next reboot)
 */
@Serializable
public enum class RollingLogsState (public val value : Short) {
    /**
     * The serial names equal the numeric values, so formats carry "0", "1" and "2" rather than the
     * constant names.
     */
    @SerialName("0")
    RUNNING(0),

    @SerialName("1")
    SUSPENDED_UNMOUNTED(1),

    @SerialName("2")
    SUSPENDED(2),;

    public companion object {
        /**
         * first throws NoSuchElementException when no constant has the value. createFromValues
         * therefore fails on the first unknown value.
         */
        public fun createFromValue(value: Short) =
                RollingLogsState.values().first{it.value == value}

        public fun createFromValues(values: Array<Short>) = values.map { createFromValue(it) }.toTypedArray()
    }
}
