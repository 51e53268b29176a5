/*
 * Deletes health data records with the flag set to true. Only when that deletion reports success
 * does it clear preferences, remove all entries and delete profile history. The first deletion's
 * response is returned in every case.
 */
package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.models.HiActionResponse
import app.ixsaria.domain.repositories.health.HealthEntriesRepository
import app.ixsaria.domain.repositories.health.HealthPreferencesRepository
import app.ixsaria.domain.repositories.health.HiHealthMetricsRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class DeleteHealthDataRecordsWithRebootUseCase @Inject constructor(
    private val healthPreferencesRepository: HealthPreferencesRepository,
    private val healthMetricsRepository: HiHealthMetricsRepository,
    private val healthEntriesRepository: HealthEntriesRepository
) : UnitSuspendedBaseUseCase<HiActionResponse> {
    override suspend operator fun invoke(params: Unit): HiActionResponse = deleteHealthDataWithLiveValues()

    private suspend fun deleteHealthDataWithLiveValues(): HiActionResponse {
        val result = healthMetricsRepository.deleteHealthDataRecords(true)
        // Any response other than Success skips the local cleanup, so local data stays as it was.
        if (result is HiActionResponse.Success) {
            healthPreferencesRepository.clearUserData()
            healthEntriesRepository.removeAllEntries()
            healthMetricsRepository.deleteHealthProfileHistory(true)
        }
        // The outcomes of the cleanup steps are not reported; only the records-deletion result is.
        return result
    }
}
