/*
 * A dated set of health intervals, convertible to one closed Date range per item.
 */
package app.ixsaria.domain.models.health

import java.util.Date

interface HealthDataBreakdown<T : HealthDataInterval<*>> {
    val items: List<T>
    val startDate: Date
    val endDate: Date
}

val HealthDataBreakdown<*>.toDateRangeList get() = items.map { it.startDate..it.endDate }
