/*
 * Clears locally held health data in one suspending call. It clears stored user preferences,
 * deletes health data records and profile history through the metrics repository with the flag set
 * to false, and then removes all entries.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.health.HealthEntriesRepository
import app.ixsaria.domain.repositories.health.HealthPreferencesRepository
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class ClearLocalHealthDataUseCase @Inject constructor(
    private val healthPreferencesRepository: HealthPreferencesRepository,
    private val healthMetricsRepository: HiHealthMetricsRepository,
    private val healthEntriesRepository: HealthEntriesRepository
) : UnitSuspendedBaseUseCase<Unit> {
    override suspend operator fun invoke(params: Unit) {
        healthPreferencesRepository.clearUserData()
        // The response from this deletion is discarded, so the later steps run whatever it
        // reports.
        healthMetricsRepository.deleteHealthDataRecords(false)
        healthMetricsRepository.deleteHealthProfileHistory(false)
        healthEntriesRepository.removeAllEntries()
    }
}
