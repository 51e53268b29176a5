/*
 * Binds fitness progress and an icon to CircleProgressLayout. A missing metric or missing progress
 * data becomes 0 of 0. The icon resource id is passed through as given, null included.
 */
package app.ixsaria.health.bindingadapters

import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import app.ixsaria.domain.models.health.FitnessMetric
import app.ixsaria.health.view.progress.CircleProgressLayout

@BindingAdapter("fitnessProgress")
fun setupCircleProgress(progress: CircleProgressLayout, metric: FitnessMetric?) {
    val currentValue = metric?.progressData?.currentValue ?: 0
    val maxValue = metric?.progressData?.maxValue ?: 0
    // The maximum is passed first and the current value second.
    progress.setupProgressState(maxValue, currentValue)
}

@BindingAdapter("progressIcon")
fun setupCircleProgressIcon(progress: CircleProgressLayout, @DrawableRes iconId: Int?) {
    progress.icon = iconId
}
