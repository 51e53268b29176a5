/*
 * Calories card whose number is formatted by a lambda handed to the base class, by default
 * formatCalories, and whose icon depends on whether the calories are active.
 */
package app.ixsaria.health.models.calories

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Stable
import app.ixsaria.health.R
import app.ixsaria.health.formatters.formatCalories
import app.ixsaria.health.models.BaseFitnessMetricDetailsCardUI

@Stable
class CaloriesCardUI(
    isActiveCalories: Boolean,
    override val value: Int,
    @StringRes override val descriptionId: Int,
    format: (calories: Int, context: Context) -> String = { calories, context ->
        context.formatCalories(calories)
    }
) : BaseFitnessMetricDetailsCardUI<Int>(format) {
    // isActiveCalories is only a constructor argument and is used just here; true picks the
    // active-human icon, false the plain calories icon.
    @DrawableRes
    override val iconId: Int = if (isActiveCalories)
        R.drawable.ic_health_active_human
    else
        R.drawable.ic_health_calories
}
