/*
 * Two-state availability flag with a boolean helper for each state.
 */
package com.galvemex.mobilecore.device.sam.cache

enum class Availability {
    AVAILABLE,
    UNAVAILABLE;

    fun isUnavailable(): Boolean {
        return this == UNAVAILABLE
    }

    fun isAvailable(): Boolean {
        return this == AVAILABLE
    }
}
