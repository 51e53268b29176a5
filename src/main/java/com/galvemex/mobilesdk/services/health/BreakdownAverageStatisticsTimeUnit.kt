package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.services.common.DayOfWeek

/**
 * Represents the time units for an average breakdown statistics.
 */
sealed class BreakdownAverageStatisticsTimeUnit {
    /**
     * Values broken down by week.
     * @property beginningDayOfWeek The day the week begins.
     */
    data class Week(val beginningDayOfWeek: DayOfWeek) : BreakdownAverageStatisticsTimeUnit()

    /**
     * Values broken down by month.
     */
    object Month : BreakdownAverageStatisticsTimeUnit()
}
