/*
 * Fitness metric categories, each with an ordering index and availability flag.
 */
package app.ixsaria.domain.models.health

enum class FitnessMetricCategory(val metricOrder: Int, val isAvailable: Boolean) {
    WEARING_TIME(0, true),
    DAILY_STEPS(1, true),
    HEART_RATE(2, true),
    CALORIES(3, true),
}
