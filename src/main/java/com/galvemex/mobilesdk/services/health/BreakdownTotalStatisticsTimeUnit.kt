package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.services.common.DayOfWeek

/**
 * Represents the time units for a total breakdown statistics.
 */
sealed class BreakdownTotalStatisticsTimeUnit {
    /**
     * Values broken down by hour.
     */
    object Hour : BreakdownTotalStatisticsTimeUnit()

    /**
     * Values broken down by day.
     */
    object Day : BreakdownTotalStatisticsTimeUnit()

    /**
     * Values broken down by week.
     * @property beginningDayOfWeek The day the week begins.
     */
    data class Week(val beginningDayOfWeek: DayOfWeek) : BreakdownTotalStatisticsTimeUnit()

    /**
     * Values broken down by month.
     */
    object Month : BreakdownTotalStatisticsTimeUnit()
}
