package app.ixsaria.domain.models.health.steps

import app.ixsaria.domain.models.health.HealthDataInterval
import java.util.Date

/**
 * Data class containing data of steps for a interval time.
 * @param value - sum of steps in given interval.
 * @param startDate - start date of given interval.
 * @param endDate - end date of given interval
 */
data class StepsDataInterval(
    override val value: Int,
    override val startDate: Date,
    override val endDate: Date
) : HealthDataInterval<Int>
