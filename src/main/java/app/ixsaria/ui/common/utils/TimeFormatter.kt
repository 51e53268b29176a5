/*
 * Builds localized time texts: spannable "hours and minutes" headers whose two numbers are
 * enlarged to the headline size, and remaining-usage-time sentences chosen by minute range. Both
 * toFormattedTimeSpannable overloads follow the same path: they fill a string resource template,
 * size the hours span from index 0, then find the minutes with lastIndexOf and size that span. The
 * three public remaining-usage-time functions only pick resource IDs and an optional side, then
 * delegate to toRemainingUsageTimeDescription.
 */
package app.ixsaria.ui.common.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

import app.ixsaria.android.common.R
import app.ixsaria.android.ui.R as UiR
import app.ixsaria.domain.common.Clock
import app.ixsaria.domain.extensions.floatSeconds
import app.ixsaria.domain.extensions.intSeconds
import app.ixsaria.domain.models.HiSide
import app.ixsaria.ui.common.extensions.getSideStringResId
import app.ixsaria.ui.common.extensions.setSpanTextSize
import app.ixsaria.ui.common.extensions.toLocaleDependantNumber

import java.text.DecimalFormat

import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object TimeFormatter {

    /**
     * Leftover minutes strictly above this round the hour count up; exactly 30 keeps the lower
     * hour.
     */
    private const val ROUNDING_MINUTES_TO_HOURS_THRESHOLD = 30

    /**
     * Two-digit, zero-padded minutes, so 5 becomes "05"; a new instance is built on every call.
     */
    private fun getTimeFormatter() = DecimalFormat("00")

    /**
     * Unpadded variant, so 5 stays "5".
     */
    private fun getShortTimeFormatter() = DecimalFormat("0")

    /**
     * Takes a total in seconds; null yields the metric default text, enlarged over its whole
     * length.
     */
    fun toFormattedTimeSpannable(
        value: Int?,
        context: Context
    ): Spannable {
        return if (value != null) {
            val duration = value.toDuration(DurationUnit.SECONDS)
            // Whole hours are computed for the Int type; other number types are rejected
            val hoursType: KClass<*> = Int::class
            val fullHours: Number = when (hoursType) {
                // Integer division truncates to whole hours, so any partial hour is left to the
                // minutes part.
                Int::class -> (duration.intSeconds() / Clock.secondsInHour)
                Float::class -> (duration.floatSeconds() / Clock.secondsInHour)
                else -> throw IllegalArgumentException("Unsupported type")
            }
            val formattedHours = (fullHours as Int).toLocaleDependantNumber()
            // Only the minutes below the next full hour are shown, padded to two digits.
            val formattedMinutes = getTimeFormatter().format(
                Clock.getRemainingLessThenHourMinutes(value.toDuration(DurationUnit.SECONDS))
            )
            SpannableStringBuilder(
                String.format(
                    context.getString(R.string.healthdashboard_header_time_android),
                    formattedHours,
                    formattedMinutes
                )
            ).apply {
                // The span starts at 0, so the template must begin with the hours number for this
                // to cover it.
                setSpanTextSize(
                    context,
                    UiR.dimen.headline_0_text_size,
                    0,
                    formattedHours.length
                )
                // The last match is taken because the minutes can repeat the hours digits, e.g.
                // "12" hours and "12" minutes: the second occurrence is the minutes.
                val secondNumberStartIndex: Int = toString().lastIndexOf(formattedMinutes)
                setSpanTextSize(
                    context,
                    UiR.dimen.headline_0_text_size,
                    secondNumberStartIndex,
                    secondNumberStartIndex + formattedMinutes.length
                )
            }
        } else {
            val defaultValue = context.getString(R.string.healthdashboard_metric_defaultvalue)
            SpannableStringBuilder(defaultValue)
                .apply {
                    setSpanTextSize(
                        context,
                        UiR.dimen.headline_0_text_size,
                        0,
                        defaultValue.length
                    )
                }
        }
    }

    fun toFormattedTimeSpannable(
        hours: Int?,
        minutes: Int?,
        context: Context
    ): Spannable {
        val formattedMinutes = getShortTimeFormatter().format(minutes)
        val formattedHours = hours?.toLocaleDependantNumber()
        return SpannableStringBuilder(
            String.format(
                context.getString(R.string.setup_goals_wearingtime_header_time_android),
                formattedHours,
                formattedMinutes
            )
        ).apply {
            setSpanTextSize(
                context,
                UiR.dimen.headline_0_text_size,
                0,
                "$formattedHours".length
            )

            // As in the seconds overload, the last match keeps the span on the minutes when the
            // hours text contains the same digits.
            val secondNumberStartIndex: Int = toString().lastIndexOf(formattedMinutes)
            setSpanTextSize(
                context,
                UiR.dimen.headline_0_text_size,
                secondNumberStartIndex,
                secondNumberStartIndex + formattedMinutes.length
            )
        }
    }

    /**
     * Less than one hour shows the "less than 1 hour" text, from 1 up to 1.5 hours "1 hour", above that the hours
     * are rounded to the nearest hour, and from 16 hours on the capped value text is shown.
     */
    fun toRemainingUsageTime(minutes: Int, context: Context): String {
        return toRemainingUsageTimeDescription(
            minutes,
            context,
            R.string.remaining_usage_time_more_than_capped_value,
            R.plurals.remaining_usage_time_hours_formatted_android,
            R.string.remaining_usage_time_less_than_hour,
            null
        )
    }

    /**
     * Similar to [toRemainingUsageTime] but prepared for the Talkback mode
     */
    fun toAccessibilityRemainingUsageTime(
        minutes: Int,
        context: Context,
        side: HiSide?
    ): String {
        return toRemainingUsageTimeDescription(
            minutes,
            context,
            R.string.remaining_usage_time_more_than_capped_value_accessibility_android,
            R.plurals.remaining_usage_time_hours_accessibility_formatted_android,
            R.string.remaining_usage_time_less_than_hour_accessibility_formatted_android,
            side
        )
    }

    /**
     * Similar to [toAccessibilityRemainingUsageTime] but prepared for the lowest RUT of one of the hearing instruments
     */
    fun toLowestAccessibilityRemainingUsageTime(
        minutes: Int,
        context: Context
    ): String {
        return toRemainingUsageTimeDescription(
            minutes,
            context,
            R.string.lowest_rut_more_than_capped_value_accessibility,
            R.plurals.lowest_rut_hours_accessibility_formatted_plural_android,
            R.string.lowest_rut_less_than_hour_accessibility,
            null
        )
    }

    /**
     * Three ranges: from minutesInHour up to 16 hours shows a rounded hour count, 16 hours and
     * above the capped text, and anything below one hour (zero and negatives included) the
     * less-than-an-hour text.
     */
    private fun toRemainingUsageTimeDescription(
        minutes: Int,
        context: Context,
        @StringRes moreThanCappedValueStringResId: Int,
        @PluralsRes atLeastAnHourStringResId: Int,
        @StringRes lessThenAnHourStringResId: Int,
        side: HiSide?
    ): String {
        // The side text is passed as a format argument in every branch; without a side it is null.
        val sideString = side?.getSideStringResId()?.let { context.resources.getString(it) }
        return when {
            minutes in Clock.minutesInHour until Clock.minutesInHour * 16 -> {
                // Below 16 hours the hour count is shown, from there on the capped value text
                val duration = (Clock.secondsInMinute * minutes).toDuration(DurationUnit.SECONDS)
                val hoursType: KClass<*> = Int::class
                val fullHours: Number = when (hoursType) {
                    Int::class -> (duration.intSeconds() / Clock.secondsInHour)
                    Float::class -> (duration.floatSeconds() / Clock.secondsInHour)
                    else -> throw IllegalArgumentException("Unsupported type")
                }
                var rutInHours = fullHours as Int
                // With 60-minute hours, 100 minutes gives 1 full hour plus 40 leftover, which is
                // above 30, so 2 hours are shown; 90 minutes stays at 1.
                if (Clock.getRemainingMinutes(minutes.toDuration(DurationUnit.MINUTES)) > ROUNDING_MINUTES_TO_HOURS_THRESHOLD) {
                    rutInHours++
                }
                // rutInHours both selects the plural form and fills the number argument; the side
                // is the second argument.
                context.resources.getQuantityString(
                    atLeastAnHourStringResId,
                    rutInHours,
                    rutInHours.toString(),
                    sideString
                )
            }

            // The first branch already took everything below 16 hours, so this only matches 16
            // hours and more.
            minutes >= Clock.minutesInHour -> {
                context.getString(moreThanCappedValueStringResId, sideString)
            }

            else -> {
                context.getString(
                    lessThenAnHourStringResId,
                    sideString
                )
            }
        }
    }
}
