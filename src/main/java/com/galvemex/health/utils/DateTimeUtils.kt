package com.galvemex.health.utils

import com.galvemex.health.utils.datetime.Interval
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.Date
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max

@Suppress("NewApi")
object DateTimeUtils {
    /**
     * Method for finding start date and time of provided [day] in according with [zoneId].
     * @param day - reference day for finding start of day.
     * @param zoneId - timezone to be referred.
     * @return instant which defines start date and time of day in according with [zoneId].
     */
    fun getStartOfDay(
        day: Instant,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): Instant {
        // atStartOfDay(zoneId) gives the earliest valid time of that local date, so a day whose
        // midnight falls in a DST gap starts later than 00:00.
        return OffsetDateTime.ofInstant(day, zoneId).toLocalDate()
            .atStartOfDay(zoneId)
            .toInstant()
    }

    /**
     * Method for finding start date and time of provided [day] in according with [zoneId].
     * @param day - reference day for finding start of day.
     * @param zoneId - timezone to be referred.
     * @return [Date] which defines start date and time of day in according with [zoneId].
     */
    fun getStartOfDay(
        day: Date,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): Date {
        return getDate(
            getStartOfDay(
                day = getInstant(day),
                zoneId = zoneId
            )
        )
    }

    /**
     * Method for finding end date and time of provided [day] in according with [zoneId].
     * @param day - reference day for finding end of day.
     * @param zoneId - timezone to be referred.
     * @return instant which defines end date and time of day in according with [zoneId].
     * @see getStartOfDay
     */
    fun getEndOfDay(
        day: Instant,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): Instant {
        // The end is exclusive: the start of the next day. Instant.plus adds exactly 86400
        // seconds, so on a day with a DST shift the result is an hour from the next local
        // midnight.
        return getStartOfDay(day, zoneId = zoneId).plus(1, ChronoUnit.DAYS)
    }

    /**
     * Method for finding end date and time of provided [day] in according with [zoneId].
     * @param day - reference day for finding end of day.
     * @param zoneId - timezone to be referred.
     * @return [Date] which defines end date and time of day in according with [zoneId].
     * @see getStartOfDay
     */
    fun getEndOfDay(
        day: Date,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): Date {
        return getDate(
            getStartOfDay(
                day = getInstant(day),
                zoneId = zoneId
            ).plus(1, ChronoUnit.DAYS)
        )
    }

    /**
     * Method for slice provided period of time specified by [start] and [end] to days.
     * This means that start and end days will be prolong if it is needed. For example, if you send [start] for 12:34
     * May 4 2020 then you will receive [start] for 00:00 May 4 2020.
     * @param zoneId timezone is used for calculation
     * @return list of interval for the provided period.
     */
    fun slicePeriodByDays(
        start: Instant,
        end: Instant,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): List<Interval> {
        // abs in getCalendarDaysCount makes the count order-independent, but slicing always walks
        // forward from start's day. For start 12:34 May 4 and end 01:00 May 6 this gives three
        // 24-hour intervals, the last ending May 7 00:00.
        var nextIntervalStart = getStartOfDay(start, zoneId)
        val data = mutableListOf<Interval>()
        for (i in 0 until getCalendarDaysCount(start, end, zoneId)) {
            if (i != 0) {
                nextIntervalStart = nextIntervalStart.plus(1, ChronoUnit.DAYS)
            }
            data.add(Interval.of(nextIntervalStart, nextIntervalStart.plus(1, ChronoUnit.DAYS)))
        }
        return data
    }

    /**
     * Method for getting days count between provided [start] and [end] instants
     * @return count of days between provided [start] and [end] instants including the [start] with clamping to the nearest integer number.
     * (for example 1/1/2019 - 03/01/2019 will return 3)
     */
    fun getCalendarDaysCount(
        start: Instant,
        end: Instant,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): Int {
        // Both end days are counted, so the result is never below 1. For the same local date it is
        // 0 + 1 = 1, and start and end may come in either order.
        return abs(
            toLocalDate(
                instantDate = start,
                zonedId = zoneId
            ).until(
                toLocalDate(
                    instantDate = end,
                    zonedId = zoneId
                ),
                ChronoUnit.DAYS
            ).toInt()
        ) + 1
    }

    /**
     * Returns the duration between [start] and [end] in whole days, rounded up and at least 1.
     */
    fun getDaysDuration(
        start: Instant,
        end: Instant
    ): Int {
        val seconds =
            abs(start.until(end, ChronoUnit.SECONDS)).toDouble()

        // Partial days round up, and zero duration still yields 1. For example, 90000 s gives
        // ceil(1.04) = 2.
        return max(
            1,
            ceil(seconds / 86400.0).toInt()
        )
    }

    /**
     * Method for defining are two provided [first] and [second] instants correspond to same day.
     * Please note that timezone is important for this comparison.
     * @param first is first instant for comparison.
     * @param second is second instant for comparison.
     * @param zoneId is used for calculation
     */
    fun isSameDay(
        first: Instant,
        second: Instant,
        zoneId: ZoneId = ZoneId.systemDefault()
    ): Boolean {
        // Compares local dates in zoneId, so the same pair of instants can match in one zone and
        // not in another.
        return first.toOffsetDateTime(zoneId).toLocalDate() ==
            second.toOffsetDateTime(zoneId).toLocalDate()
    }

    /**
     * Method for creating new [Interval] which extends [interval] to whole weeks starting on [dayOfWeek].
     * @param dayOfWeek - day of a week which should be used as the first day of a week.
     *                    This day can differ from week day presented in [interval.start]
     * @param zoneId - timezone which will be referred for interval creation.
     *
     * @return instance of [Interval] whose start and end fall on the start of a [dayOfWeek].
     */
    fun createWeekNormalizeInterval(interval: Interval, dayOfWeek: DayOfWeek, zoneId: ZoneId): Interval {
        val start = normalizeStartDateForWeekInterval(interval.start, dayOfWeek.value, zoneId)
        val end = normalizeEndDateForWeekInterval(interval.end, dayOfWeek.value, zoneId)
        return Interval.of(
            start = start,
            end = end
        )
    }

    /**
     * Method for normalizing start date for week interval creating
     *
     * @param startTime - instance of start date and time
     * @param firstDayOfWeek - index of a first day of week (in according with [DayOfWeek] enum). Please pay attention
     *                         that value should be taken from 1 to 7.
     * @param zoneId - timezone which will be referred for interval creation.
     *
     * @return normalized instance of start date and time according with provided parameters.
     */
    fun normalizeStartDateForWeekInterval(startTime: Instant, firstDayOfWeek: Int, zoneId: ZoneId): Instant {
        val localDate: LocalDateTime = LocalDateTime.ofInstant(getStartOfDay(startTime, zoneId), zoneId)
        // Here % 7 maps Sunday (7) to 0 on both sides, so the difference is in -6..6. With Monday
        // first, a Wednesday gives 3 - 1 = 2, going back to Monday. A Sunday gives 0 - 1 = -1,
        // plus 7 makes 6, also going back to Monday.
        var daysFromStart = localDate.dayOfWeek.value % 7 - firstDayOfWeek % 7
        val normalizeDate = when {
            daysFromStart != 0 ->
                if (daysFromStart < 0) {
                    daysFromStart += 7
                    localDate.minusDays(daysFromStart.toLong())
                } else {
                    localDate.minusDays(daysFromStart.toLong())
                }
            else -> {
                localDate
            }
        }
        // The offset is the one that zoneId's rules give for that local time, not the offset of
        // startTime.
        return normalizeDate.toInstant(zoneId.rules.getOffset(normalizeDate))
    }

    /**
     * Method for normalizing end date for week interval creating
     *
     * @param endTime - instance of end date and time
     * @param firstDayOfWeek - index of a first day of week (in according with [DayOfWeek] enum). Please pay attention
     *                         that value should be taken from 1 to 7.
     * @param zoneId - timezone which will be referred for interval creation.
     *
     * @return normalized instance of end date and time according with provided parameters.
     */
    fun normalizeEndDateForWeekInterval(endTime: Instant, firstDayOfWeek: Int, zoneId: ZoneId): Instant {
        val localDate: LocalDateTime = LocalDateTime.ofInstant(getStartOfDay(endTime, zoneId), zoneId)
        // This mirrors the start rule and moves forward. With Monday first, a Wednesday end gives
        // 1 - 3 = -2, plus 7 makes 5, so the end becomes the next Monday 00:00. An end already on
        // firstDayOfWeek stays at that day's start.
        var daysFromStart = firstDayOfWeek % 7 - localDate.dayOfWeek.value % 7
        val normalizeDate = when {
            daysFromStart != 0 ->
                if (daysFromStart < 0) {
                    daysFromStart += 7
                    localDate.plusDays(daysFromStart.toLong())
                } else {
                    localDate.plusDays(daysFromStart.toLong())
                }
            else -> {
                localDate
            }
        }
        return normalizeDate.toInstant(zoneId.rules.getOffset(normalizeDate))
    }

    /**
     * Calculates a fitting time.
     * @param seconds Seconds since 2000
     * @return Instant
     */
    fun calculateFittingTime(seconds: Long): Instant {
        // 946684800 is the Unix epoch second of 2000-01-01T00:00:00Z, so seconds = 0 maps to that
        // instant.
        return Instant.ofEpochSecond(seconds + 946684800L)
    }
}
