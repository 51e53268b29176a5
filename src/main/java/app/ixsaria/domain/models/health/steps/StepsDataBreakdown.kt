package app.ixsaria.domain.models.health.steps

import app.ixsaria.domain.models.health.HealthDataBreakdown
import java.util.Date

/**
 * Data class containing steps breakdown.
 *
 * @param items list of steps data interval.
 * @param startDate start date of given interval.
 * @param endDate end date of given interval.
 */
data class StepsDataBreakdown(
    override val items: List<StepsDataInterval>,
    override val startDate: Date,
    override val endDate: Date
) : HealthDataBreakdown<StepsDataInterval>
