/*
 * Distance card holding meters as a Double; the default format lambda captures unit, so the
 * distance is formatted with whichever MeasureUnit the caller passed.
 */
package app.ixsaria.health.models.steps

import android.content.Context
import android.icu.util.MeasureUnit
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import app.ixsaria.health.R
import app.ixsaria.health.formatters.formatStepsDistance
import app.ixsaria.health.models.BaseFitnessMetricDetailsCardUI

@Stable
class StepsDistanceCardUI(
    override val value: Double,
    private val unit: MeasureUnit,
    format: (distanceMeters: Double, context: Context) -> String = { distanceMeters, context ->
        context.formatStepsDistance(distanceMeters, unit)
    }
) : BaseFitnessMetricDetailsCardUI<Double>(format) {
    @DrawableRes
    override val iconId: Int = R.drawable.ic_health_distance

    // The description is fixed and comes from the common module's resources rather than this
    // module's R.
    @StringRes
    override val descriptionId: Int = app.ixsaria.android.common.R.string.healthsteps_distance_title
}
