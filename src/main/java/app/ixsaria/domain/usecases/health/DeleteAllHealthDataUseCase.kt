/*
 * Deletes all health data in three ordered steps: it clears stored user preferences, calls the
 * metrics repository's full delete, and removes every entry. No step's outcome is checked, and an
 * exception from one step stops the ones after it.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.repositories.health.HealthEntriesRepository
import app.ixsaria.domain.repositories.health.HealthPreferencesRepository
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class DeleteAllHealthDataUseCase @Inject constructor(
    private val healthPreferencesRepository: HealthPreferencesRepository,
    private val healthMetricsRepository: HiHealthMetricsRepository,
    private val healthEntriesRepository: HealthEntriesRepository
) : UnitSuspendedBaseUseCase<Unit> {
    override suspend fun invoke(params: Unit) {
        healthPreferencesRepository.clearUserData()
        healthMetricsRepository.deleteAllData()
        healthEntriesRepository.removeAllEntries()
    }
}
