/*
 * Card for the time spent at one step activity level: the value is formatted by a lambda given to
 * the base class, by default formatFitnessStatisticsTime, while type alone picks both the icon and
 * the description.
 */
package app.ixsaria.health.models.steps

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import app.ixsaria.domain.models.health.steps.StepsStatistics
import app.ixsaria.health.R
import app.ixsaria.health.formatters.formatFitnessStatisticsTime
import app.ixsaria.health.models.BaseFitnessMetricDetailsCardUI

@Stable
class StepsActivityTimeCardUI(
    override val value: Int,
    val type: StepsStatistics.ActivityTimeType,
    format: (activityTime: Int, context: Context) -> String = { activityTime, context ->
        context.formatFitnessStatisticsTime(activityTime)
    }
) : BaseFitnessMetricDetailsCardUI<Int>(format) {
    // The annotation targets the backing field; each ActivityTimeType maps to its own icon, e.g.
    // MEDIUM gives ic_health_steps_medium.
    @field:DrawableRes
    override val iconId: Int = when (type) {
        StepsStatistics.ActivityTimeType.NONE -> R.drawable.ic_health_steps_none
        StepsStatistics.ActivityTimeType.LOW -> R.drawable.ic_health_steps_low
        StepsStatistics.ActivityTimeType.MEDIUM -> R.drawable.ic_health_steps_medium
        StepsStatistics.ActivityTimeType.HIGH -> R.drawable.ic_health_steps_high
    }

    // This when has no else branch, so a new ActivityTimeType constant must be mapped here and
    // above before this compiles; titles come from the common module's resources.
    @field:StringRes
    override val descriptionId: Int = when (type) {
        StepsStatistics.ActivityTimeType.NONE -> app.ixsaria.android.common.R.string.healthsteps_activity_none_title
        StepsStatistics.ActivityTimeType.LOW -> app.ixsaria.android.common.R.string.healthsteps_activity_low_title
        StepsStatistics.ActivityTimeType.MEDIUM -> app.ixsaria.android.common.R.string.healthsteps_activity_medium_title
        StepsStatistics.ActivityTimeType.HIGH -> app.ixsaria.android.common.R.string.healthsteps_activity_high_title
    }
}
