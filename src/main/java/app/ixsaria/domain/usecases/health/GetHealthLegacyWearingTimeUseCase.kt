/*
 * Builds a LegacyWearingTime summary from the monitoring repository's wearing-time map. The last
 * non-null entry gives the last fitting date. The average is taken over the toWearingTime values
 * of all non-null entries.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.health.wearingtime.LegacyWearingTime
import app.ixsaria.domain.repositories.HiMonitoringRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetHealthLegacyWearingTimeUseCase @Inject constructor(
    private val hiMonitoringRepository: HiMonitoringRepository,
) : UnitSuspendedBaseUseCase<LegacyWearingTime> {
    override suspend operator fun invoke(params: Unit): LegacyWearingTime {
        val wearingTimeWatchResponse = hiMonitoringRepository.getWearingTime()
        // "Last" follows the map's iteration order. With no non-null entries the fitting date is
        // null.
        val lastWearingTime = wearingTimeWatchResponse.values.filterNotNull().lastOrNull()
        val lastFittingDate = lastWearingTime?.lastFittingDate
        // The average of an empty list is NaN, so takeUnless turns it into null. toInt truncates,
        // so an average of 3600.7 becomes 3600.
        val averageWearingTime =
            wearingTimeWatchResponse.values.filterNotNull().map { it.toWearingTime }.average()
                .takeUnless { it.isInfinite() || it.isNaN() }?.toInt()

        return LegacyWearingTime(
            lastFittingDate = lastFittingDate,
            averageWearingTime = averageWearingTime,
        )
    }
}
