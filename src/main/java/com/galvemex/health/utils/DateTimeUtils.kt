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
import com.galvemex.health.common.DateInterval
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.logger.logD
import com.galvemex.health.model.TimeUnit
import java.time.LocalDate
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.random.Random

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
                day = day.getInstant(),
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
        // The end is exclusive: the start of the next local day, so a day with a DST shift
        // lasts 23 or 25 hours.
        return OffsetDateTime.ofInstant(day, zoneId).toLocalDate().plusDays(1)
            .atStartOfDay(zoneId).toInstant()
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
            getEndOfDay(
                day = day.getInstant(),
                zoneId = zoneId
            )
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
            start.toLocalDate(zoneId).until(
                end.toLocalDate(zoneId),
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
            ceil(seconds / SECONDS_IN_DAY).toInt()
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
        return Interval.of(start, end)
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
        var daysFromStart = localDate.dayOfWeek.value % DAYS_IN_WEEK - firstDayOfWeek % DAYS_IN_WEEK
        val normalizeDate = when {
            daysFromStart != 0 ->
                if (daysFromStart < 0) {
                    daysFromStart += DAYS_IN_WEEK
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
        var daysFromStart = firstDayOfWeek % DAYS_IN_WEEK - localDate.dayOfWeek.value % DAYS_IN_WEEK
        val normalizeDate = when {
            daysFromStart != 0 ->
                if (daysFromStart < 0) {
                    daysFromStart += DAYS_IN_WEEK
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

private const val TAG = "DateTimeUtils"

/**
 * A standard Universal Time Coordinate (UTC) time zone for consistent interpretation of dates.
 */
val ZONE_UTC: ZoneId = ZoneId.of("UTC")

/** Number of days in one week */
const val DAYS_IN_WEEK: Int = 7

/** Number of seconds in one day */
const val SECONDS_IN_DAY: Double = 24.0 * 60.0 * 60.0

/** Number of seconds in one hour */
const val SECONDS_IN_HOUR: Double = 60.0 * 60.0

/** First second of January 2000 */
const val FIRST_OF_JANUARY_2000: Long = 946_684_800L

/** Parts required by obfuscation */
const val OBFUSCATION_FACTOR: Int = 20 //time unit - second
const val OBFUSCATION_BOTTOM_RANDOM: Int = 0
/**
 * For example, 946_684_800 s × 20 = 18_933_696_000, plus up to 8 gives at most 18_933_696_008, and
 * dividing by 20 returns 946_684_800.
 */
const val OBFUSCATION_TOP_RANDOM: Int = 9

/**
 * Returns a new instant based on this one, with the specified number of seconds added.
 *
 * This method adds a given number of seconds to the `Instant` and returns a new `Instant`
 * representing the updated time. It does not modify the original instance, preserving
 * the immutability of the `Instant` objects in java.time.
 *
 * @param seconds The number of seconds to add (can be negative).
 * @return A new `Instant` that is offset by the specified number of seconds.
 *
 * @see Instant.plusSeconds
 */
fun Instant.plusSeconds(seconds: Int): Instant = plusSeconds(seconds.toLong())

/**
 * @return start of the interval truncated to [unit] and end of the interval truncated to [unit]
 */
fun Interval.truncate(
    unit: TimeUnit,
    zoneId: ZoneId = ZONE_UTC,
): Interval {
    // Each end is rounded down separately, so the result can be shorter than the original
    // interval, or empty when both ends fall in the same unit.
    return Interval.of(start.truncate(unit, zoneId), end.truncate(unit, zoneId))
}

/**
 * @return start of a hour of an instant
 */
fun Instant.startOfHour(zone: ZoneId): Instant =
    this.atZone(zone)
        .truncatedTo(ChronoUnit.HOURS)
        .toInstant()

/**
 * Creates a list of [Interval] objects that divide the original interval into smaller intervals (buckets) based on the given [timeUnit].
 *
 * Each bucket represents a specific time range within the original start..end interval, split into segments of the chosen [TimeUnit].
 * For months, the last bucket is adjusted to ensure that it does not exceed the end point of the original interval.
 *
 * @param timeUnit The time unit used to divide the interval (e.g., hour, day, week, month).
 * @param zoneId The time zone used for calculating the start of the day or hour. Defaults to the system's default time zone.
 * @return A list of [Interval] objects representing the time buckets.
 */
fun Interval.createBuckets(timeUnit: TimeUnit, zoneId: ZoneId = ZoneId.systemDefault()): List<Interval> {
    logD(TAG, DebugMessage.publicMessage("createBuckets"))

    // An empty or reversed interval yields no buckets.
    if (start == end || start > end) return emptyList()
    // Week and month buckets also start at midnight of the start day, not at a week or month
    // boundary. The first bucket can begin before the interval's start.
    var nextStart: ZonedDateTime = ZonedDateTime.ofInstant(
        when (timeUnit) {
            is TimeUnit.Hour -> start.startOfHour(zoneId)  // Aligns to the start of the hour.
            else -> DateTimeUtils.getStartOfDay(start, zoneId)  // Aligns to the start of the day.
        },
        zoneId
    )

    val intervalEnd = ZonedDateTime.ofInstant(end, zoneId)
    val result = mutableListOf<Interval>()

    // Loop until we have covered the entire interval.
    while (nextStart < intervalEnd) {
        // Only month buckets are clipped to the interval end. Hour, day and week buckets keep
        // their full length. For example, 10:30–12:15 by hour gives 10:00–11:00, 11:00–12:00 and
        // 12:00–13:00.
        val nextEnd = when (timeUnit) {
            TimeUnit.Hour -> nextStart.plusHours(1)
            TimeUnit.Day -> nextStart.plusDays(1)
            is TimeUnit.Week -> {
                nextStart.plusWeeks(1)
            }

            // After the first bucket, month buckets run from the first of one month to the first
            // of the next, whatever day the first bucket started on.
            TimeUnit.Month -> {
                // Calculate the last day of the current month and add one day to get to the start of the next month.
                val lastDayOfMonth = nextStart.toLocalDate()
                    .withDayOfMonth(nextStart.toLocalDate().lengthOfMonth())
                // Using atStartOfDay in the zone gives the first valid local time when midnight
                // falls in a daylight-saving gap.
                val nextMonth = lastDayOfMonth.plusDays(1).atStartOfDay(zoneId)

                // Ensure that the end of the month does not exceed the end of the original interval.
                if (nextMonth >= intervalEnd) intervalEnd else nextMonth
            }
        }
        val interval = Interval.of(nextStart.toInstant(), nextEnd.toInstant())
        logD(TAG, DebugMessage.publicMessage(interval.toString()))
        result += interval
        // Each bucket starts where the previous one ended, so buckets are contiguous. Every step
        // moves forward, and a clipped month ends at intervalEnd, so the loop terminates.
        nextStart = nextEnd
    }
    return result
}

/**
 * Function for getting start of [unit] from instant.
 * ZoneId needed only when calculating start of week or month, when get first day of week or month
 */
fun Instant.truncate(unit: TimeUnit, zoneId: ZoneId = ZONE_UTC): Instant {
    return when (unit) {
        // Hour and day truncation on an Instant works in UTC and ignores zoneId.
        TimeUnit.Hour -> truncatedTo(ChronoUnit.HOURS)
        TimeUnit.Day -> truncatedTo(ChronoUnit.DAYS)
        // Week truncation gives midnight of the week's first day in zoneId.
        is TimeUnit.Week -> DateTimeUtils.normalizeStartDateForWeekInterval(this, unit.firstDayOfWeek.toDayOfWeek().value, zoneId)
        // Month truncation also uses zoneId. The result is midnight on the 1st of the month in
        // that zone.
        TimeUnit.Month -> atZone(zoneId)
            .truncatedTo(ChronoUnit.DAYS) // start of date
            .withDayOfMonth(1)
            .toInstant()
    }
}

/**
 * Function for getting breakdown interval from instant
 * ZoneId needed only when adding a month
 */
fun Instant.breakdownInterval(unit: TimeUnit, zoneId: ZoneId = ZONE_UTC): Interval {
    return when (unit) {
        // Hour, day and week add fixed durations on the timeline, so a day is always 86,400 s
        // regardless of daylight-saving changes.
        TimeUnit.Hour -> Interval.of(this, this.plus(1, ChronoUnit.HOURS))
        TimeUnit.Day -> Interval.of(this, this.plus(1, ChronoUnit.DAYS))
        is TimeUnit.Week -> Interval.of(this, this.plus(1, ChronoUnit.WEEKS))
        // plusMonths clamps to the last valid day, so Jan 31 gives Feb 28 or 29. The result uses
        // the offset in effect on the target date in zoneId.
        TimeUnit.Month -> Interval.of(
            this,
            LocalDateTime.ofInstant(this, zoneId).plusMonths(1).atZone(zoneId).toInstant()
        )
    }
}

/**
 * @return [LocalDate] of Instant using a certain zone
 */
fun Instant.toLocalDate(zoneId: ZoneId): LocalDate {
    return LocalDateTime.ofInstant(this, zoneId).toLocalDate()
}

/**
 * Calculate number of calendar days (from calendar point of view we start to count days at midnight and not at midnight + 24h)
 * Ex: instant1 = 5th September at noon, instant2 = 6th September at morning -> 2 calendar days (problem is they both are in same date range)
 */
fun Interval.getCalendarDaysCount(zoneId: ZoneId = ZoneId.systemDefault()): Int {
    return DateTimeUtils.getCalendarDaysCount(start = start, end = end, zoneId = zoneId)
}

/**
 * @return days duration between start and end instants
 */
val Interval.daysDuration: Int
    get() = DateTimeUtils.getDaysDuration(start, end)

/**
 * Adjusts the start and end times of an interval so they do not exceed a given current time.
 *
 * This extension function ensures that the start and end instants of an interval not be
 * in the future relative to the specified `now` time. If either the start or end time
 * is after `now`, they are adjusted to `now`.
 *
 * @param now instant representing the current time, used to cap the interval's start and end times. Defaults to the current instant.
 * @return A new `Interval` with the start and end times normalized to not exceed `now`.
 */
fun Interval.normalize(now: Instant = Instant.now()): Interval {
    // A start after now becomes now. An interval lying wholly in the future collapses to the
    // zero-length interval now..now.
    val normalizedStart = minOf(now, start)
    val normalizedEnd = minOf(now, end)
    return Interval.of(normalizedStart, normalizedEnd)
}

/**
 * Converts the interval to a [DateInterval] object.
 */
fun Interval.toDateInterval(): DateInterval = DateInterval(this)

/**
 * @return an OffsetDateTime object for a certain instant (point in time on timeline)
 * using a certain zone
 */
fun Instant.toOffsetDateTime(zoneId: ZoneId = ZoneId.systemDefault()): OffsetDateTime = OffsetDateTime.ofInstant(this, zoneId)

/**
 * Coverts a given [Date] object to a [LocalDate].
 *
 * This function takes a [Date] instance, converts it to an `Instant`, and then extracts
 * the corresponding [LocalDate] in the system's default time zone.
 *
 * @return [LocalDate] representation of the original [Date], in the system's default time zone.
 *
 * @see Date.toInstant
 * @see LocalDateTime.ofInstant
 * @see LocalDateTime.toLocalDate
 */
fun Date.toLocalDate(): LocalDate = LocalDateTime.ofInstant(instant, ZoneId.systemDefault()).toLocalDate()

/**
 * Converts a [LocalDate] instance to a [Date].
 *
 * This function takes a [LocalDate], sets its time to the start of the day,
 * and converts it to a [Date] in the system's default time zone.
 * The resulting [Date] represents the same date, but with the time set to midnight.
 *
 * @return [Date] representing the [LocalDate] with the time set to midnight in the system's default time zone.
 *
 * @see atStartOfDay
 * @see Date.from
 */
fun LocalDate.toDate(): Date = this.atStartOfDay(ZoneId.systemDefault()).toInstant().date

/**
 * @return instant from this LocalData using certain zone (it will start the day at midnight of the zone)
 */
fun LocalDate.toInstant(zoneId: ZoneId = ZoneId.systemDefault()): Instant {
    return this.atStartOfDay(zoneId).toInstant()
}

/**
 * Returns the maximum of two [Instant] values.
 *
 * This function compares the two given [Instant] instances and returns the later instant.
 * if `first` is equal to `second`, `second` is returned.
 *
 * @param first instant to compare.
 * @param second instant to compare with `first`.
 * @return The later of the two instants.
 *
 */
fun max(first: Instant, second: Instant): Instant = if (!first.isAfter(second)) second else first

val Date.instant: Instant get() = toInstant()

/**
 * @return Date from instant.
 */
val Instant.date: Date
    get() = Date.from(this)

/**
 * @return instant from ZonedDateTime
 */
val ZonedDateTime.instant: Instant get() = toInstant()

/**
 * Obfuscate [LocalDate] so that it cannot be reverted back without the knowledge of obfuscation technique.
 * The obfuscation is done in a way so deobfuscation always results in second's precision
 * and if the [LocalData] is a day the time part will be 00:00:00s
 * @return [Long]
 */
fun LocalDate.obfuscate(): Long = this.atStartOfDay().obfuscate()

/**
 * Obfuscate [LocalDateTime] by scaling its UTC epoch seconds with [OBFUSCATION_FACTOR]
 * and adding a random offset in [OBFUSCATION_BOTTOM_RANDOM, OBFUSCATION_TOP_RANDOM).
 * @return [Long]
 */
fun LocalDateTime.obfuscate(): Long = (toEpochSecond(ZoneOffset.UTC)) * OBFUSCATION_FACTOR + Random.nextInt(OBFUSCATION_BOTTOM_RANDOM, OBFUSCATION_TOP_RANDOM)

/**
 * Attempt deobfuscation of [Long]. The random offset added by obfuscation is dropped,
 * so the result has second's precision.
 * @receiver obfuscated [Long]
 * @return [LocalDateTime]
 */
fun Long.deobfuscateAsLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(
    Instant.ofEpochSecond(this / OBFUSCATION_FACTOR),
    ZoneOffset.UTC
)

@JvmName("instantOfDate")
fun Date.getInstant(): Instant = toInstant()

@JvmName("dateOfInstant")
fun Instant.getDate(): Date = Date.from(this)

@JvmName("dateFromInstant")
fun getDate(instant: Instant): Date = instant.getDate()
