/*
 * Models one fitness reading as a category, an optional value, an optional additional value and
 * optional progress data. Common holds all four directly, Empty fixes the three optional ones at
 * null, and HeartRate derives its value from smoothed live data. Footnote and Warning wrap another
 * metric and forward every property through getters, so on each read they mirror the wrapped
 * metric. Footnote accepts only a Common, while Warning accepts any metric.
 */
package app.ixsaria.domain.models.health

import app.ixsaria.domain.models.health.heartrate.SmoothedLiveHeartRateData

interface FitnessMetric {
  val category: FitnessMetricCategory
  val value: Int?
  val additionalValue: Int?
  val progressData: ProgressData?

  data class Common(
    override val category: FitnessMetricCategory,
    override val value: Int?,
    override val additionalValue: Int?,
    override val progressData: ProgressData?
  ) : FitnessMetric

  data class HeartRate(
    override val additionalValue: Int?,
    override val progressData: ProgressData?,
    val smoothedLiveHeartRateData: SmoothedLiveHeartRateData
  ) : FitnessMetric {
    /**
     * Negative heart rates clamp to 0, so -1 gives 0 and 72 stays 72. This value is computed once
     * at construction. Because it is declared in the body, it is left out of equals, hashCode,
     * copy and toString.
     */
    override val value = if (smoothedLiveHeartRateData.heartRate < 0) {
      0
    } else {
      smoothedLiveHeartRateData.heartRate
    }

    override val category: FitnessMetricCategory = FitnessMetricCategory.HEART_RATE
  }

  data class Empty(
    override val category: FitnessMetricCategory
  ) : FitnessMetric {
    override val value: Int? = null
    override val additionalValue: Int? = null
    override val progressData: ProgressData? = null
  }

  /**
   * Because originalMetric is the only constructor property, two Footnotes are equal exactly when
   * their wrapped metrics are equal.
   */
  data class Footnote(private val originalMetric: Common) : FitnessMetric {
    override val category: FitnessMetricCategory
      get() = originalMetric.category
    override val value: Int?
      get() = originalMetric.value
    override val additionalValue: Int?
      get() = originalMetric.additionalValue
    override val progressData: ProgressData?
      get() = originalMetric.progressData
  }

  data class Warning(private val originalMetric: FitnessMetric) : FitnessMetric {
    override val category: FitnessMetricCategory
      get() = originalMetric.category
    override val value: Int?
      get() = originalMetric.value
    override val additionalValue: Int?
      get() = originalMetric.additionalValue
    override val progressData: ProgressData?
      get() = originalMetric.progressData
  }
}
