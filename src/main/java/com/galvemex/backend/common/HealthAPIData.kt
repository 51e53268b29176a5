/*
 * Pairs a device with an array of logs, and redefines equality so that the log arrays are compared
 * element by element.
 */
package com.galvemex.backend.common

data class HealthAPIData(
    val device: Device,
    val logs: Array<Log>
) {
    // Arrays are compared by content rather than by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HealthAPIData

        if (device != other.device) return false
        if (!logs.contentEquals(other.logs)) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal instances always get equal hash codes.
        return device.hashCode() * 31 + logs.contentHashCode()
    }
}
