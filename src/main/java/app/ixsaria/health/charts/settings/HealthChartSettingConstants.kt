package app.ixsaria.health.charts.settings

import android.util.Range

const val DAYS_PER_WEEK = 7
/**
 * android.util.Range includes both ends, so this covers days 1 through 7.
 */
val WEEK_DAYS_RANGE = Range(1, DAYS_PER_WEEK)

const val MONTHS_PER_HALF_YEAR = 6

/**
 * Matches the eight wearing-time slots, since 24 hours split into steps of 3 gives 8.
 */
const val HOUR_INTERVALS_PER_DAY = 8

const val DEFAULT_BAR_WIDTH = 0.2f

// Minimum value of the axis.
const val BASE_AXIS_MINIMUM = 0.0f

// The percent of how much the maximum value should be from maximum data point.
const val Y_AXIS_PERCENT_OFFSET_FOR_MAX = 1.15f

// The default amount of intervals between 0 value and the maximum.
const val Y_AXIS_LABEL_INTERVALS = 4

// The default amount of labels on the y axis.
const val Y_AXIS_LABEL_COUNT = 5

// When in single bar mode, offset is needed to center the bars on the x axis.
const val X_AXIS_OFFSET = 0.5f

// Defaults for data merge settings
const val DATA_MERGE_DEFAULT_START_HOUR = 0
const val DATA_MERGE_DEFAULT_STEP = 1
/**
 * Also used as the slot count limit by the wearing-time settings.
 */
const val DATA_MERGE_DEFAULT_MAX_HOURS = 24

const val DATA_MERGE_WEARING_START_HOUR = 1
const val DATA_MERGE_WEARING_STEP = 3

// Limits for the top value of the axis
const val CALORIES_MIN_OF_TOP = 100f
const val HEART_RATE_MIN_OF_TOP = 200f

/**
 * The axis top is kept at least at these values so that small data still gets a readable scale.
 */
const val STEPS_DAILY_AVERAGE_MIN_OF_TOP = 2000f
const val STEPS_PER_HOURS_INTERVAL_MIN_OF_TOP = 2000f

/**
 * Minute charts keep their top between these two bounds.
 */
const val MINUTES_MIN_OF_TOP = 60f
const val MINUTES_MAX_OF_TOP = 200f

const val HOURS_AVERAGE_MIN_OF_TOP = 12f
const val HOURS_AVERAGE_MAX_OF_TOP = 24f
