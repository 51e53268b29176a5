/*
 * Turns a FitnessMetric into the texts, icon and progress flag that a dashboard row shows.
 * formattedActivityValue and formattedAdditionalValue are the entry points for text: both branch
 * on the metric's category and on its HeartRate, Footnote or Warning subtype, then fill a string
 * template through Context. Main values come back as SpannableStringBuilders with the number set
 * in the headline size and font, while most secondary values are plain formatted strings. A
 * missing value, and on most paths a zero, is replaced by a placeholder string, and wearing-time
 * values are read as seconds and split into hours and minutes.
 */
package app.ixsaria.health.extensions

import android.content.Context
import android.text.SpannableStringBuilder
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.health.FitnessMetric
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.domain.models.health.heartrate.SmoothedLiveHeartRateData
import app.ixsaria.health.formatters.formatNumber
import app.ixsaria.health.formatters.formatWearingTimeGoalsMinutesTime
import app.ixsaria.ui.common.extensions.setSpanTextStyle
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Zero counts as "no data". The main-value paths require a value above it, so negatives also fall
 * back to the placeholder. The wearing-time and formatAdditionalValue paths test only for
 * inequality, so negatives are formatted.
 */
const val NO_FITNESS_METRICS_DATA = 0

    /**
     * The smart cast to HeartRate makes the call on the next line resolve statically to the
     * HeartRate-specific toDescription overload. A metric whose category is HEART_RATE but which
     * is not that subtype goes through the generic toDescription in the else branch.
     */
    fun FitnessMetric.formattedActivityValue(context: Context): CharSequence {
        return if (this is FitnessMetric.HeartRate) {
            toDescription(context)
        } else {
            when (this.category) {
                FitnessMetricCategory.WEARING_TIME -> toDescriptionWearingValue(context)
                else -> toDescription(context)
            }
        }
    }

    /**
     * Only DAILY_STEPS has a separate asterisk template for Footnote metrics. Every other category
     * resolves to the same id whether or not the metric is a Footnote.
     */
    @StringRes
    private fun FitnessMetric.getMainValueStringId(): Int {
        return if (this is FitnessMetric.Footnote) {
            this.getMainValueWithFootnoteStringId()
        } else {
            this.getMainValueWithoutFootnoteStringId()
        }
    }

    @StringRes
    private fun FitnessMetric.getMainValueWithoutFootnoteStringId(): Int {
        return when (this.category) {
            FitnessMetricCategory.DAILY_STEPS -> R.string.healthdashboard_dailysteps_value_android
            FitnessMetricCategory.CALORIES -> R.string.healthdashboard_calories_value_android
            FitnessMetricCategory.WEARING_TIME -> R.string.healthdashboard_wearingtime_value
            FitnessMetricCategory.HEART_RATE -> R.string.healthdashboard_heartrate_value_android
        }
    }

    @StringRes
    private fun FitnessMetric.getMainValueWithFootnoteStringId(): Int {
        return when (this.category) {
            FitnessMetricCategory.DAILY_STEPS -> R.string.healthsteps_quantity_value_withAsterisk_android
            FitnessMetricCategory.CALORIES,
            FitnessMetricCategory.WEARING_TIME,
            FitnessMetricCategory.HEART_RATE -> this.getMainValueWithoutFootnoteStringId()
        }
    }

    /**
     * Being a Warning changes the output only for CALORIES, which gets the profile-incomplete
     * message. Warnings of other categories produce the same text as non-warnings.
     */
    fun FitnessMetric.formattedAdditionalValue(context: Context): CharSequence {
        return if (this is FitnessMetric.Warning) {
            this.additionalValueAsWarning(context)
        } else {
            this.commonFormattedAdditionalValue(context)
        }
    }

    private fun FitnessMetric.additionalValueAsWarning(context: Context): CharSequence {
        return when (this.category) {
            FitnessMetricCategory.CALORIES -> context.getString(R.string.healthdashboard_calories_profileincomplete)
            else -> this.commonFormattedAdditionalValue(context)
        }
    }

    /**
     * Each category picks its own info template. The fallbacks differ: steps and wearing time show
     * "goal not set" only when additionalValue is null. Calories and heart rate fall back to the
     * template filled with the placeholder. That fallback is built eagerly through
     * toAdditionalDescription even when it is not used.
     */
    private fun FitnessMetric.commonFormattedAdditionalValue(context: Context): CharSequence {
        return when (this.category) {
            FitnessMetricCategory.DAILY_STEPS -> {
                val valueTextId = R.string.healthdashboard_dailysteps_info_android
                val defaultValue = context.getString(R.string.healthdashboard_metric_goalnotset)
                getActivityAverageValue(context, context.getString(valueTextId), defaultValue)
            }

            FitnessMetricCategory.CALORIES -> {
                val valueTextId = R.string.healthdashboard_calories_info_android
                formatAdditionalValue(
                    context,
                    context.getString(valueTextId),
                    this.toAdditionalDescription(context, valueTextId),
                )
            }

            FitnessMetricCategory.WEARING_TIME -> {
                val valueTextId = R.string.healthdashboard_wearingtime_info_android
                val defaultValue = context.getString(R.string.healthdashboard_metric_goalnotset)
                toAdditionalWearingValue(context.getString(valueTextId), defaultValue, context)
            }

            FitnessMetricCategory.HEART_RATE -> {
                val valueTextId = R.string.healthdashboard_heartrate_info_android
                formatAdditionalValue(
                    context,
                    context.getString(valueTextId),
                    this.toAdditionalDescription(context, valueTextId),
                )
            }
        }
    }

    /**
     * Only DAILY_STEPS and WEARING_TIME rows carry a progress indicator.
     */
    val FitnessMetric.isItemWithProgress: Boolean
        get() {
            return when (this.category) {
                FitnessMetricCategory.DAILY_STEPS -> true
                FitnessMetricCategory.CALORIES -> false
                FitnessMetricCategory.WEARING_TIME -> true
                FitnessMetricCategory.HEART_RATE -> false
            }
        }

    @get:DrawableRes
    val FitnessMetric.toImageViewId: Int
        get() {
            return when (this.category) {
                FitnessMetricCategory.DAILY_STEPS -> app.ixsaria.health.R.drawable.ic_health_walking
                FitnessMetricCategory.CALORIES -> app.ixsaria.health.R.drawable.ic_flamelight
                FitnessMetricCategory.WEARING_TIME -> app.ixsaria.health.R.drawable.ic_wearing_time_small
                FitnessMetricCategory.HEART_RATE -> app.ixsaria.health.R.drawable.ic_heart
            }
        }

    /**
     * The styled span covers the first formattedValue.length characters, so the main template is
     * expected to begin with the value. With a value of 0 or null, the placeholder is styled
     * instead.
     */
    private fun FitnessMetric.toDescription(context: Context): CharSequence {
        // Inside with, this is the Int? left after the filter. Null, 0 or a negative value yields
        // null here, which selects the placeholder.
        val formattedValue = with(value?.takeIf { it > NO_FITNESS_METRICS_DATA }) {
            this?.let { context.formatNumber(it) } ?: context.getString(R.string.healthdashboard_metric_defaultvalue)
        }
        val mainValueTextId = this.getMainValueStringId()

        return with(context.getString(mainValueTextId, formattedValue)) {
            SpannableStringBuilder(this).setSpanTextStyle(
                context,
                startIndex = 0, endIndex = formattedValue.length,
                size = app.ixsaria.android.ui.R.dimen.headline_2_text_size,
                font = app.ixsaria.android.ui.R.font.sf_pro_display_medium
            )
        }
    }

    private fun FitnessMetric.HeartRate.toDescription(context: Context): CharSequence {
        // ERROR always shows the placeholder, whatever value holds. VALID and INVALID show the
        // value only when it is above zero.
        val formattedValue = when (this.smoothedLiveHeartRateData.type) {
            SmoothedLiveHeartRateData.Type.VALID,
            SmoothedLiveHeartRateData.Type.INVALID -> {
                this.value
                    ?.takeIf { it > NO_FITNESS_METRICS_DATA }
                    ?.let { context.formatNumber(it) }
            }

            SmoothedLiveHeartRateData.Type.ERROR -> null
        } ?: context.getString(R.string.healthdashboard_metric_defaultvalue)

        val mainValueTextId = this.getMainValueStringId()

        val finalValue = context.getString(mainValueTextId, formattedValue)

        // Only INVALID readings are drawn in the neutral colour. ERROR keeps the normal on-surface
        // colour even though its text is the placeholder.
        val colorAttr = when (this.smoothedLiveHeartRateData.type) {
            SmoothedLiveHeartRateData.Type.VALID,
            SmoothedLiveHeartRateData.Type.ERROR -> com.google.android.material.R.attr.colorOnSurface
            SmoothedLiveHeartRateData.Type.INVALID -> app.ixsaria.android.ui.R.attr.colorNeutral
        }

        return with(finalValue) {
            // The span starts at the first occurrence of the value text in the filled template
            // rather than at 0, so here the number may sit anywhere in the template.
            val valueStart = this.indexOf(formattedValue)
            SpannableStringBuilder(this).setSpanTextStyle(
                context,
                startIndex = valueStart, endIndex = valueStart + formattedValue.length,
                size = app.ixsaria.android.ui.R.dimen.headline_2_text_size,
                font = app.ixsaria.android.ui.R.font.sf_pro_display_medium,
                colorAttr = colorAttr
            )
        }
    }

    /**
     * For WEARING_TIME this returns the main-value wearing text, built from value rather than
     * additionalValue. Other categories format additionalValue into stringId when it is above
     * zero, else the placeholder.
     */
    private fun FitnessMetric.toAdditionalDescription(context: Context, @StringRes stringId: Int): CharSequence {
        return when (this.category) {
            FitnessMetricCategory.WEARING_TIME -> this.toDescriptionWearingValue(context)
            else -> {
                val formattedNumber = this.additionalValue
                    ?.takeIf { it > NO_FITNESS_METRICS_DATA }?.let { context.formatNumber(it) }
                    ?: context.getString(R.string.healthdashboard_metric_defaultvalue)

                context.getString(stringId, formattedNumber)
            }
        }
    }

    /**
     * value is treated as seconds. For example, 5459 gives 1 hour and 30 minutes, because leftover
     * seconds are dropped. A value of 0 or null puts the placeholder in both slots.
     */
    private fun FitnessMetric.toDescriptionWearingValue(context: Context): CharSequence {
        val durationParts = this.value?.takeIf { it != NO_FITNESS_METRICS_DATA }
            ?.let { convertSecondsToHoursAndMinutes(it) }

        val hours = durationParts?.first?.let { context.formatNumber(it) }
            ?: context.getString(R.string.healthdashboard_metric_defaultvalue)

        val minutes = durationParts?.second?.let { context.formatNumber(it) }
            ?: context.getString(R.string.healthdashboard_metric_defaultvalue)

        val spannable = SpannableStringBuilder(context.getString(this.getMainValueStringId(), hours, minutes))

        // The hours span starts at 0, so the wearing template is expected to open with the hours
        // value.
        spannable
            .setSpanTextStyle(
                context = context,
                startIndex = 0, endIndex = hours.length,
                size = app.ixsaria.android.ui.R.dimen.headline_2_text_size,
                font = app.ixsaria.android.ui.R.font.sf_pro_display_medium,
            )

        // lastIndexOf is used because the hours and minutes texts can be equal. For example, 3660
        // seconds gives 1 and 1, and searching from the end still lands on the minutes.
        val startMinutes = spannable.lastIndexOf(minutes)

        spannable
            .setSpanTextStyle(
                context = context,
                startIndex = startMinutes, endIndex = startMinutes + minutes.length,
                size = app.ixsaria.android.ui.R.dimen.headline_2_text_size,
                font = app.ixsaria.android.ui.R.font.sf_pro_display_medium,
            )

        return spannable
    }

    /**
     * There is no zero check here, so 0 is formatted into the template. Only a null
     * additionalValue gives defaultValue. The result is a plain String with no styling.
     */
    private fun FitnessMetric.getActivityAverageValue(
        context: Context, text: String,
        defaultValue: String
    ): String {
        return this.additionalValue?.let { value -> text.format(context.formatNumber(value)) } ?: defaultValue
    }

    /**
     * A null additionalValue gives defaultValue ("goal not set"). A value of 0 keeps the template
     * but puts the placeholder in both slots. Minutes go through formatWearingTimeGoalsMinutesTime
     * rather than formatNumber, unlike the main wearing value.
     */
    private fun FitnessMetric.toAdditionalWearingValue(
        text: String,
        defaultValue: String,
        context: Context
    ): String {
        return this.additionalValue?.let { additionalValue ->
            val durationParts = additionalValue.takeIf { it != NO_FITNESS_METRICS_DATA }?.let { totalSeconds ->
                convertSecondsToHoursAndMinutes(totalSeconds)
            }

            val hours = durationParts?.first?.let { context.formatNumber(it) }
                ?: context.getString(R.string.healthdashboard_metric_defaultvalue)

            val minutes = durationParts?.second?.let { context.formatWearingTimeGoalsMinutesTime(it) }
                ?: context.getString(R.string.healthdashboard_metric_defaultvalue)

            text.format(hours, minutes)
        } ?: defaultValue
    }

    /**
     * A null or zero additionalValue returns defaultValue. Any other value, negatives included, is
     * formatted into text.
     */
    private fun FitnessMetric.formatAdditionalValue(
        context: Context, text: String,
        defaultValue: CharSequence
    ): CharSequence {
        return this.additionalValue
            ?.takeIf { it != NO_FITNESS_METRICS_DATA }
            ?.let { value -> text.format(context.formatNumber(value)) } ?: defaultValue
    }

    /**
     * Splits a number of seconds into whole hours and the remaining minutes.
     */
    private fun convertSecondsToHoursAndMinutes(totalSeconds: Int): Pair<Long, Int> {
        // toComponents passes whole hours as a Long and the remaining minutes as an Int. Seconds
        // and nanoseconds are discarded, so 7380 gives (2, 3) and 59 gives (0, 0).
        return totalSeconds.toDuration(DurationUnit.SECONDS).toComponents { hours, minutes, _, _ ->
            Pair(hours, minutes)
        }
    }
