package app.ixsaria.domain.models.health

import java.util.Date

/**
 * T: Type of recorded value.
 */
interface HealthDataInterval <T> {
    val value: T
    /**
     * Nothing enforces startDate <= endDate. If startDate is after endDate, the derived range is
     * empty.
     */
    val startDate: Date
    val endDate: Date
}
