/*
 * Ties one calorie reading to the start and end dates of its interval.
 */
package app.ixsaria.domain.models.health.calories

import app.ixsaria.domain.models.health.HealthDataInterval
import java.util.Date

data class CaloriesDataInterval(
    override val value: CaloriesData,
    override val startDate: Date,
    override val endDate: Date
) : HealthDataInterval<CaloriesData>
