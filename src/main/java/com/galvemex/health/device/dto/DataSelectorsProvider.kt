package com.galvemex.health.device.dto

/**
 * Where to start reading each rolling log and how many entries, as (offset, count), after the
 * sequence numbers already read.
 */
interface DataSelectorsProvider {
    val seqNumbers: LastSeqNumbers
    val chargingPeriodsSelector: Pair<Int, Int>
    val usagePeriodsSelector: Pair<Int, Int>
    val intervalLoggingSelector: Pair<Int, Int>
    val heartRateLogStatusSelector: Pair<Int, Int>
}
