/*
 * Groups per-device wearing-time statistics by hearing side and derives one combined figure. Each
 * side's statistics are computed once, at construction, from the map. The general value then
 * averages both sides, or falls back to whichever side exists.
 */
package app.ixsaria.domain.models.health.wearingtime

import app.ixsaria.domain.models.HiShortDeviceInfo
import app.ixsaria.domain.models.HiSide

data class WearingTimeData(
    private val wearingTimeMap: Map<HiShortDeviceInfo, WearingTimeStatistics>
) {
    val leftStatistics = extractWearingTimeStatistics(wearingTimeMap, HiSide.LEFT)
    val rightStatistics = extractWearingTimeStatistics(wearingTimeMap, HiSide.RIGHT)

    val generalWearingTime: Int?
        get() {
            return if (leftStatistics != null || rightStatistics != null) {
                if (leftStatistics == null) {
                    rightStatistics?.time
                } else {
                    // Integer division truncates, so left 5 and right 8 give 6.
                    rightStatistics?.let { ((leftStatistics.time + it.time) / 2) } ?: leftStatistics.time
                }
            } else {
                null
            }
        }

    private fun extractWearingTimeStatistics(
        map: Map<HiShortDeviceInfo, WearingTimeStatistics>,
        side: HiSide
    ): WearingTimeStatistics? {
        return map
            .filterKeys { it.hiSide == side }
            .values
            .let {
                // A lone device is returned as is, even when it is EMPTY. With several devices,
                // EMPTY entries are dropped before summing, and if every entry was EMPTY, sum
                // yields EMPTY.
                when {
                    it.isEmpty() -> null
                    it.size == 1 -> it.first()
                    else -> it.filter { it != WearingTimeStatistics.EMPTY }.let(::sum)
                }
            }
    }

    private fun sum(statisticsList: List<WearingTimeStatistics>): WearingTimeStatistics {
        return if (statisticsList.isEmpty()) {
            WearingTimeStatistics.EMPTY
        } else {
            val sum = statisticsList.sumBy { it.time }
            WearingTimeStatistics(sum)
        }
    }
}
