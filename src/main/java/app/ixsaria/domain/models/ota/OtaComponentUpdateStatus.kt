package app.ixsaria.domain.models.ota

/**
 * Enum class representing the update status of an updatable component, each with a severity.
 */
enum class OtaComponentUpdateStatus(val severity: Int) {
    INTERRUPTED(ERROR_SEVERITY),
    IN_PROGRESS(RUNNING_SEVERITY),
    IDLE(NO_SEVERITY);
}

/**
 * Severities rank the statuses: IN_PROGRESS highest, then INTERRUPTED, with IDLE lowest at
 * Int.MIN_VALUE.
 */
private const val ERROR_SEVERITY = -1
private const val RUNNING_SEVERITY = Int.MAX_VALUE
private const val NO_SEVERITY = Int.MIN_VALUE
