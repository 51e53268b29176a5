/*
 * Turns fitness values (steps, distance, heart rate, calories and durations) into localized
 * display strings by placing locale-formatted numbers into string resources. Each public formatter
 * resolves the current locale, gets a DecimalFormat for it from one of two per-locale caches, and
 * formats under a lock on that DecimalFormat instance. The caches are keyed by the locale's string
 * form and read or filled only while holding a lock on the map itself. Distance accepts only miles
 * or kilometers, and the time formatter rejects negative seconds.
 */
package app.ixsaria.health.formatters

import android.content.Context
import android.icu.util.MeasureUnit
import app.ixsaria.android.common.R
import app.ixsaria.android.common.getCurrentLocale
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.extensions.floatSeconds
import app.ixsaria.domain.extensions.intSeconds
import kotlin.time.Duration.Companion.seconds
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Groups thousands, keeps at least one integer digit and at most one fraction digit, so 1234.56
 * becomes "1,234.6" in an English locale.
 */
private const val decimalPattern = "#,##0.#"
/**
 * The two required integer digits pad small values, so 5 becomes "05" and 7.25 becomes "07.3" with
 * HALF_UP rounding.
 */
private const val stepsTimePattern = "#,#00.#"
/**
 * Shared across threads, so it is only touched inside synchronized(decimalFormats); the same holds
 * for the map below.
 */
private val decimalFormats = HashMap<String, DecimalFormat>()
private val doubleZeroDecimalFormats = HashMap<String, DecimalFormat>()

fun Context.formatStepsCount(value: Int) = getString(R.string.healthsteps_quantity_value_android, formatNumber(value))

fun Context.formatStepsDistance(value: Double, unit: MeasureUnit) = convertToDistanceString(value, unit)

fun Context.formatHeartRate(value: Int) = getString(
    R.string.healthheartrate_quantity_value_android,
    formatNumber(value)
)

fun Context.formatHeartRateRange(minValue: Int, maxValue: Int) =
    getString(
        R.string.healthheartrate_range_value_android,
        formatNumber(minValue),
        formatNumber(maxValue)
    )

fun Context.formatFitnessStatisticsTime(value: Int): String = convertSecondsToFitnessStatisticsTime(value)

fun Context.formatStepGoalsMinutes(number: Number) =
    getDoubleZeroDecimalFormat(getCurrentLocale()).let { format -> synchronized(format) { format.format(number) } }

fun Context.formatWearingTimeGoalsMinutesTime(value: Number): String = formatStepGoalsMinutes(value)

fun Context.formatCalories(value: Int) =
    getString(R.string.healthdashboard_header_kcal_pattern_android, formatNumber(value))

/**
 * Any unit other than MILE or KILOMETER throws IllegalArgumentException instead of returning a
 * string.
 */
private fun Context.convertToDistanceString(value: Double, unit: MeasureUnit) = when (unit) {
    MeasureUnit.MILE -> getString(R.string.healthsteps_distance_value_miles_android, formatNumber(value))
    MeasureUnit.KILOMETER -> getString(R.string.healthsteps_distance_value_km_android, formatNumber(value))
    else -> throw IllegalArgumentException(
        "Formatting steps distance supports only kilometer and mile " +
                "units, current unit $unit!"
    )
}

/**
 * Convert seconds to hours and minutes
 * @param sourceValue seconds as Int
 * @return as a string formatted with hours and minutes independent part
 */
private fun Context.convertSecondsToFitnessStatisticsTime(sourceValue: Int): String {
    // A negative input throws IllegalArgumentException before any hours or minutes are computed.
    require(sourceValue >= 0) { "Can't format negative seconds (\"$sourceValue\") to hours with minutes" }

    val hours: Number = with(Clock) {
        val duration = sourceValue.seconds
        // Whole hours are computed as Int
        when (Int::class) {
            Int::class -> duration.intSeconds() / secondsInHour
            Float::class -> duration.floatSeconds() / secondsInHour
            else -> {
                throw IllegalArgumentException("Unsupported type")
            }
        }
    }
    val minutes = Clock.getRemainingLessThenHourMinutes(sourceValue.seconds)

    // Hours and minutes both go through formatNumber, so large hour counts get locale grouping
    // separators.
    return getString(
        R.string.healthdashboard_wearingtime_value,
        formatNumber(hours.toInt()),
        formatNumber(minutes)
    )
}

fun Context.formatNumber(number: Number): String {
    return getToDecimalFormat(getCurrentLocale()).let { format -> synchronized(format) { format.format(number) } }
}

private fun getToDecimalFormat(locale: Locale): DecimalFormat {
    return synchronized(decimalFormats) {
        val key = locale.toString()
        // A cache miss builds the format while still holding the map lock, so two threads cannot
        // create separate instances for the same locale key.
        decimalFormats[key] ?: run {
            val decimalFormatSymbols = DecimalFormatSymbols(locale)
            val decimalFormat = DecimalFormat(decimalPattern, decimalFormatSymbols)
            // HALF_UP makes 2.25 print as "2.3"; without it the DecimalFormat default of HALF_EVEN
            // would give "2.2".
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            decimalFormats[key] = decimalFormat
            decimalFormat
        }
    }
}

private fun getDoubleZeroDecimalFormat(locale: Locale): DecimalFormat {
    return synchronized(doubleZeroDecimalFormats) {
        val key = locale.toString()
        doubleZeroDecimalFormats[key] ?: run {
            val decimalFormatSymbols = DecimalFormatSymbols(locale)
            val decimalFormat = DecimalFormat(stepsTimePattern, decimalFormatSymbols)
            decimalFormat.roundingMode = RoundingMode.HALF_UP
            doubleZeroDecimalFormats[key] = decimalFormat
            decimalFormat
        }
    }
}
