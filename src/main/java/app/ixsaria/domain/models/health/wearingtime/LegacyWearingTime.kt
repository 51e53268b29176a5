/*
 * Holds an optional last fitting date and an optional average wearing time.
 */
package app.ixsaria.domain.models.health.wearingtime

import java.util.Date

data class LegacyWearingTime(
    val lastFittingDate: Date?,
    val averageWearingTime: Int?
)
