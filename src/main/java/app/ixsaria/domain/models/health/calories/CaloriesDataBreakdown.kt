/*
 * Groups calorie intervals with the start and end dates of the whole breakdown period.
 */
package app.ixsaria.domain.models.health.calories

import app.ixsaria.domain.models.health.HealthDataBreakdown
import java.util.Date

data class CaloriesDataBreakdown(
    override val items: List<CaloriesDataInterval>,
    override val startDate: Date,
    override val endDate: Date
) : HealthDataBreakdown<CaloriesDataInterval>
