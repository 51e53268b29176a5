/*
 * Wraps a FitnessMetric with the values a card view binds: icon, progress flag, title, whether the
 * additional value is hidden, and whether the card reacts to taps. Most flags are computed once at
 * construction, while isInteractive is evaluated on each read. The text values need a Context, so
 * they are formatted on request.
 */
package app.ixsaria.health

import android.content.Context
import app.ixsaria.domain.models.health.FitnessMetric
import app.ixsaria.domain.models.health.FitnessMetricCategory
import app.ixsaria.health.extensions.formattedActivityValue
import app.ixsaria.health.extensions.formattedAdditionalValue
import app.ixsaria.health.extensions.isItemWithProgress
import app.ixsaria.health.extensions.toImageViewId
import app.ixsaria.ui.common.ui.common.TextHolder

class FitnessMetricUI(
    val srcMetric: FitnessMetric,
    isTrackingEnabled: Boolean = false
) {
    val iconId: Int = srcMetric.toImageViewId
    val hasProgress: Boolean = srcMetric.isItemWithProgress
    val displayableTitle: TextHolder = TextHolder.FitnessMetricText(srcMetric)
    /**
     * Hidden only for goal-supporting categories while tracking is off; e.g. DAILY_STEPS with
     * isTrackingEnabled false hides it.
     */
    val shouldHideAdditionalValue: Boolean = srcMetric.supportGoals && !isTrackingEnabled
    val isInteractive: Boolean
        get() = when (srcMetric.category) {
            FitnessMetricCategory.WEARING_TIME,
            FitnessMetricCategory.DAILY_STEPS,
            FitnessMetricCategory.HEART_RATE -> true
            FitnessMetricCategory.CALORIES -> srcMetric !is FitnessMetric.Warning
        }

    /**
     * Formatted activity value of the metric
     */
    fun displayableValue(context: Context): CharSequence {
        return srcMetric.formattedActivityValue(context)
    }

    fun displayableAdditionalValue(context: Context): CharSequence {
        return srcMetric.formattedAdditionalValue(context)
    }

    /**
     * Being a getter, it can be used by the earlier property initializer.
     */
    private val FitnessMetric.supportGoals: Boolean
        get() = when (category) {
            FitnessMetricCategory.WEARING_TIME,
            FitnessMetricCategory.DAILY_STEPS -> true

            FitnessMetricCategory.HEART_RATE,
            FitnessMetricCategory.CALORIES -> false
        }
}
