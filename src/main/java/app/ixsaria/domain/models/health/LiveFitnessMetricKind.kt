/*
 * Live metric kinds mapped to categories; they match FitnessMetricKind's mappings but are declared
 * in a different order, so ordinals differ.
 */
package app.ixsaria.domain.models.health

enum class LiveFitnessMetricKind(val category: FitnessMetricCategory) {
    ACTIVITY_LEVEL_TIME(FitnessMetricCategory.DAILY_STEPS),
    DISTANCE(FitnessMetricCategory.DAILY_STEPS),
    STEPS(FitnessMetricCategory.DAILY_STEPS),
    WEARING_TIME(FitnessMetricCategory.WEARING_TIME),
    AMBIENT_TIME(FitnessMetricCategory.WEARING_TIME),
    STREAMING_TIME(FitnessMetricCategory.WEARING_TIME),
    CALORIES(FitnessMetricCategory.CALORIES),
    HEART_RATE(FitnessMetricCategory.HEART_RATE)
}
