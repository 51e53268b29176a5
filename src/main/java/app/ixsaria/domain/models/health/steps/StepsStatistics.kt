package app.ixsaria.domain.models.health.steps

/**
 * Data class containing statistics for a interval time.
 * @param stepCount - sum of steps for given interval.
 * @param distance - distance of walking for given interval.
 * @param activityTimeMap - collection containing type of activity and its duration of steps.
 */
data class StepsStatistics(
    val stepCount: Int?,
    val distance: Int?,
    val activityTimeMap: Map<ActivityTimeType, Int>
) {
    /**
     * True only when the durations add up to more than zero, so an empty map gives false. Computed
     * once at construction.
     */
    val isActivityTimeExisted = activityTimeMap.values.sum() > 0

    enum class ActivityTimeType {
        NONE,
        LOW,
        MEDIUM,
        HIGH
    }
}
