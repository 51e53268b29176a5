/*
 * Turns the device's sequence ranges for four logs (charging periods, usage periods, interval
 * logging and heart-rate log status) and the last sequence numbers already read into (start,
 * count) selectors. Each selector is fixed once in init. First the stored last number is raised to
 * just below the device's oldest entry, then calculateOffset gives the ring-buffer slot and the
 * entry count. The raised numbers are written back into the passed-in seqNumbers object, so any
 * holder of that object sees them.
 */
package com.galvemex.health.device.dto

data class DataSelectorsProviderImpl(val dataPointers: DeviceDataPointers, override val seqNumbers: LastSeqNumbers) : DataSelectorsProvider {

    override val chargingPeriodsSelector: Pair<Int, Int>
    override val usagePeriodsSelector: Pair<Int, Int>
    override val intervalLoggingSelector: Pair<Int, Int>
    override val heartRateLogStatusSelector: Pair<Int, Int>

    /**
     * Start is the slot after the last read entry, wrapped into 1..arrayCount, and count is how
     * many entries are newer. For example, last 10, newest 13 and arrayCount 8 give (3, 3). An
     * arrayCount of zero throws ArithmeticException.
     */
    private fun calculateOffset(lastSeqNumber: Int, newestSeqNumber: Int, arrayCount: Int): Pair<Int, Int> {
        return Pair((lastSeqNumber % arrayCount) + 1, newestSeqNumber - lastSeqNumber)
    }

    init {
        // When the oldest entry still on the device is newer than the last one read,
        // continue right before that oldest entry.
        if (dataPointers.chargingPeriodsSeqNumbers.oldestSeqNo > seqNumbers.chargingLastSeqNumber)
            seqNumbers.chargingLastSeqNumber = dataPointers.chargingPeriodsSeqNumbers.oldestSeqNo - 1
        // The raise above must come first, because this call reads the updated value. For example,
        // oldest 20 and last 15 make last 19.
        chargingPeriodsSelector = calculateOffset(
            seqNumbers.chargingLastSeqNumber,
            dataPointers.chargingPeriodsSeqNumbers.newestSeqNo,
            dataPointers.chargingPeriodsSeqNumbers.arrayElementCount
        )

        if (dataPointers.usagePeriodsSeqNumbers.oldestSeqNo > seqNumbers.usageLastSeqNumber)
            seqNumbers.usageLastSeqNumber = dataPointers.usagePeriodsSeqNumbers.oldestSeqNo - 1
        usagePeriodsSelector = calculateOffset(
            seqNumbers.usageLastSeqNumber,
            dataPointers.usagePeriodsSeqNumbers.newestSeqNo,
            dataPointers.usagePeriodsSeqNumbers.arrayElementCount
        )

        if (dataPointers.intervalLoggingSeqNumbers.oldestSeqNo > seqNumbers.loggingLastSeqNumber)
            seqNumbers.loggingLastSeqNumber = dataPointers.intervalLoggingSeqNumbers.oldestSeqNo - 1
        intervalLoggingSelector = calculateOffset(
            seqNumbers.loggingLastSeqNumber,
            dataPointers.intervalLoggingSeqNumbers.newestSeqNo,
            dataPointers.intervalLoggingSeqNumbers.arrayElementCount
        )

        if (dataPointers.heartRateLoggingSeqNumber.oldestSeqNo > seqNumbers.heartRateLastSeqNumber)
            seqNumbers.heartRateLastSeqNumber = dataPointers.heartRateLoggingSeqNumber.oldestSeqNo - 1
        heartRateLogStatusSelector = calculateOffset(
            seqNumbers.heartRateLastSeqNumber,
            dataPointers.heartRateLoggingSeqNumber.newestSeqNo,
            dataPointers.heartRateLoggingSeqNumber.arrayElementCount
        )
    }
}
