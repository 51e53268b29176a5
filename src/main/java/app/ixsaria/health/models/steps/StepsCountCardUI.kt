/*
 * Card showing a step count, formatted by default with formatStepsCount through the base class,
 * with a description the caller chooses.
 */
package app.ixsaria.health.models.steps

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import app.ixsaria.health.R
import app.ixsaria.health.formatters.formatStepsCount
import app.ixsaria.health.models.BaseFitnessMetricDetailsCardUI

@Stable
class StepsCountCardUI(
    override val value: Int,
    @StringRes override val descriptionId: Int,
    format: (stepsCount: Int, context: Context) -> String = { stepsCount, context ->
        context.formatStepsCount(stepsCount)
    }
) : BaseFitnessMetricDetailsCardUI<Int>(format) {
    // The icon is fixed and does not change with the value or the description.
    @DrawableRes
    override val iconId: Int = R.drawable.ic_health_walking_human
}
