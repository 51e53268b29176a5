/*
 * Holds health values broken down by date interval and can scale them into averages.
 * convertToAverage looks only at the first item's interval: if it spans more than one day, every
 * item goes through Item.average, otherwise the same instance is returned.
 */
package com.galvemex.health.model.breakdown

import com.galvemex.health.common.DateInterval
import com.galvemex.health.log.AverageStatisticsTimeUnit
import com.galvemex.health.log.calculateDivider
import com.galvemex.health.model.log.HealthValue
import com.galvemex.health.model.log.ReconstructedTime

data class HealthValueBreakdown<T : HealthValue<T>>(
    val breakdownData: List<Item<T>>,
    val breakdownFetchInterval: DateInterval,
) {

    data class Item<T : HealthValue<T>>(
        val data: T,
        val interval: DateInterval,
        val accuracy: ReconstructedTime.Accuracy?,
    ) {
        internal fun average(timeUnit: AverageStatisticsTimeUnit): Item<T> {
            val divider = timeUnit.calculateDivider(interval)
            // Only data is scaled, by 1 / divider; interval and accuracy stay as they were.
            return copy(
                data = data.multiply(multiplier = 1 / divider)
            )
        }
    }

    fun convertToAverage(averageTimeUnit: AverageStatisticsTimeUnit): HealthValueBreakdown<T> {
        // An empty list gives 0 days, so nothing is averaged; a 7-day first interval triggers
        // averaging, a 1-day one does not.
        val daysCount = breakdownData.firstOrNull()?.interval?.daysDuration ?: 0
        val isNeedToConvertToAverage = daysCount > 1

        return if (isNeedToConvertToAverage) {
            val averageBreakdownData = breakdownData.map { breakdownItem ->
                breakdownItem.average(averageTimeUnit)
            }

            HealthValueBreakdown(averageBreakdownData, breakdownFetchInterval)
        } else {
            this
        }
    }
}
