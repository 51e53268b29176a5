/*
 * Keeps only the items whose startDate..endDate range is among monthData.monthDateRanges.
 */
package app.ixsaria.health.extensions

import app.ixsaria.domain.models.health.HealthDataInterval
import app.ixsaria.health.charts.settings.axis.MonthDataForBarChart

fun <T : HealthDataInterval<*>> List<T>.toIntervalsOfMonth(monthData: MonthDataForBarChart) =
    filter { monthData.monthDateRanges.contains(it.startDate..it.endDate) }
