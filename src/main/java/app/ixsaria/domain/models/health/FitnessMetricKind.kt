/*
 * Lists fitness metric kinds, maps each to a category, and marks which kinds need a health
 * profile.
 */
package app.ixsaria.domain.models.health

/**
 * Kinds share categories: for example, DISTANCE, STEPS and ACTIVITY_LEVEL_TIME all map to
 * DAILY_STEPS.
 */
enum class FitnessMetricKind(val category: FitnessMetricCategory) {
    DISTANCE(FitnessMetricCategory.DAILY_STEPS),
    STEPS(FitnessMetricCategory.DAILY_STEPS),
    ACTIVITY_LEVEL_TIME(FitnessMetricCategory.DAILY_STEPS),
    WEARING_TIME(FitnessMetricCategory.WEARING_TIME),
    AMBIENT_TIME(FitnessMetricCategory.WEARING_TIME),
    STREAMING_TIME(FitnessMetricCategory.WEARING_TIME),
    CALORIES(FitnessMetricCategory.CALORIES),
    HEART_RATE(FitnessMetricCategory.HEART_RATE)
}

/**
 * Only DISTANCE and CALORIES return true; the when has no else branch, so a new kind must be
 * listed here to compile.
 */
val FitnessMetricKind.needHealthProfile get() = when(this) {
    FitnessMetricKind.DISTANCE -> true
    FitnessMetricKind.STEPS -> false
    FitnessMetricKind.ACTIVITY_LEVEL_TIME -> false
    FitnessMetricKind.WEARING_TIME -> false
    FitnessMetricKind.AMBIENT_TIME -> false
    FitnessMetricKind.STREAMING_TIME -> false
    FitnessMetricKind.CALORIES -> true
    FitnessMetricKind.HEART_RATE -> false
}
