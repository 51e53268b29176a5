/*
 * Groups heart rate range intervals with the start and end dates of the whole breakdown period.
 */
package app.ixsaria.domain.models.health.heartrate

import app.ixsaria.domain.models.health.HealthDataBreakdown
import java.util.Date

data class HeartRateRangeBreakdown(
    override val items: List<HeartRateRangeInterval>,
    override val startDate: Date,
    override val endDate: Date
) : HealthDataBreakdown<HeartRateRangeInterval>
