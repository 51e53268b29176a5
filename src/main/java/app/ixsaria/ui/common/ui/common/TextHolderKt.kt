/*
 * Provides a shortcut that wraps a String in TextHolder.StringText, and maps each fitness metric
 * category to its health dashboard title resource. The when has no else branch, so it must cover
 * every category, and adding a new category fails to compile until it gets a mapping.
 */
@file:JvmName("TextHolderKt")

package app.ixsaria.ui.common.ui.common

import androidx.annotation.StringRes
import app.ixsaria.android.common.R
import app.ixsaria.domain.models.health.FitnessMetric
import app.ixsaria.domain.models.health.FitnessMetricCategory

fun fromStringResource(text: String) = TextHolder.StringText(text)

@get:StringRes
val FitnessMetric.toHealthDashboardCardTitle: Int
    get() = when (this.category) {
        FitnessMetricCategory.HEART_RATE -> R.string.healthdashboard_heartrate_title
        FitnessMetricCategory.CALORIES -> R.string.healthdashboard_calories_title
        FitnessMetricCategory.WEARING_TIME -> R.string.healthdashboard_wearingtime_title
        FitnessMetricCategory.DAILY_STEPS -> R.string.healthdashboard_dailysteps_title
    }
