package com.galvemex.health.log

/** Time unit used for calculating average statistics. */
public enum class AverageStatisticsTimeUnit(
    /** Divisor, a number, with which the total value of statistics is divided. */
    public val divider: Int
) {
    /** Calculates the daily average value for the given period. */
    DAY(DAY_VALUE),

    /** Calculates the weekly average value for the given period. */
    WEEK(WEEK_VALUE),
}

/**
 * [AverageStatisticsTimeUnit.DAY] divider value
 */
private const val DAY_VALUE = 1

/**
 * [AverageStatisticsTimeUnit.WEEK] divider value
 */
private const val WEEK_VALUE = 7
