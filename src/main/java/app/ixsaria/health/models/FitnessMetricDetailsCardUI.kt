package app.ixsaria.health.models

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * UI data which is needed to configure health card which shows a [app.ixsaria.domain.models.health.FitnessMetric].
 */
interface FitnessMetricDetailsCardUI {
  /**
   * Returns the icon of health card.
   *
   * @return specific drawable identifier
   */
  @get:DrawableRes
  val iconId: Int

  /**
   * Returns the description of health card.
   *
   * @return specific string identifier
   */
  @get:StringRes
  val descriptionId: Int

  /**
   * Returns the specific value which is represented by health card.
   *
   * @return formatted string
   */
  fun getDisplayableValue(context: Context): String
}
