/*
 * Lists the quality levels of a remaining-usage estimate. Each level carries a Short code, and
 * that code's string form is its serialized name.
 */
package com.galvemex.communicationtypes.generated

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Information about the battery remaining statistics’ quality.
 */
@Serializable
public enum class BatteryRemainingUsageTimeQuality(val value: Short) {
    @SerialName("0")
    INVALID(0),

    /**
     * Low-precision estimate.
     */
    @SerialName("1")
    LOW_PRECISION_ESTIMATE(1),

    /**
     * High-precision estimate.
     */
    @SerialName("2")
    HIGH_PRECISION_ESTIMATE(2);

    companion object {
        /**
         * Throws NoSuchElementException when no entry has the given code, for example 3.
         */
        fun createFromValue(value: Short) = values().first { it.value == value }

        fun createFromValues(values: Array<Short>) = values.map(::createFromValue).toTypedArray()
    }
}
