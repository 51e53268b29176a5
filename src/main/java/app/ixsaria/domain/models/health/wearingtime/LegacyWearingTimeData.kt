/*
 * Pairs a required last fitting date with the seconds counted since the last reset.
 */
package app.ixsaria.domain.models.health.wearingtime

import java.util.Date

data class LegacyWearingTimeData(
    val lastFittingDate: Date,
    val secondsSinceLastReset: Int
)
