package com.galvemex.health.model.log

/**
 * Health data log wrapper holding usage time data for a time period
 */
data class UsagePeriodLogs(
    val usageTime: HealthLog<WearingTime>?
) {
    companion object {
        /**
         * EMPTY holds an empty log, not null; other instances may still carry a null usageTime.
         */
        val EMPTY = UsagePeriodLogs(HealthLog.empty())
    }
}
