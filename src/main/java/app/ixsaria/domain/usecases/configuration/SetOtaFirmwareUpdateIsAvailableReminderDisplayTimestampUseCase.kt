/*
 * Stores a Long timestamp in the otaFirmwareUpdateIsAvailableReminderDisplayTimestamp preference
 * of PreferencesRepository from a coroutine, returning Unit.
 */
package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetOtaFirmwareUpdateIsAvailableReminderDisplayTimestampUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Long, Unit> {

    override suspend fun invoke(params: Long) {
        // Any Long, including zero or a negative value, goes to setValue without checks.
        preferencesRepository.otaFirmwareUpdateIsAvailableReminderDisplayTimestamp.setValue(params)
    }
}
