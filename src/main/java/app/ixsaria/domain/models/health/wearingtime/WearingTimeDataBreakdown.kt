/*
 * Wraps a list of wearing-time intervals together with the overall start and end dates, fulfilling
 * the shared health breakdown contract.
 */
package app.ixsaria.domain.models.health.wearingtime

import app.ixsaria.domain.models.health.HealthDataBreakdown

import java.util.Date

data class WearingTimeDataBreakdown(
    override val items: List<WearingTimeDataInterval>,
    override val startDate: Date,
    override val endDate: Date
) : HealthDataBreakdown<WearingTimeDataInterval>
