/*
 * Holds the last sequence number seen for each of four record streams, where -1 means none yet;
 * the fields are mutable so the values can be updated in place.
 */
package com.galvemex.health.device.dto

data class LastSeqNumbers(
    var chargingLastSeqNumber: Int = -1,
    var usageLastSeqNumber: Int = -1,
    var loggingLastSeqNumber: Int = -1,
    var heartRateLastSeqNumber: Int = -1
) {

    companion object {
        /**
         * List positions map in a fixed order: charging, usage, logging, heart rate. The size
         * assert runs only when JVM assertions are enabled; otherwise a shorter list fails on
         * indexing and any extra entries are ignored.
         */
        fun create(from: List<Int>): LastSeqNumbers {
            assert(from.size == 4)
            return LastSeqNumbers(
                chargingLastSeqNumber = from[0],
                usageLastSeqNumber = from[1],
                loggingLastSeqNumber = from[2],
                heartRateLastSeqNumber = from[3]
            )
        }
    }
}
