package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

/**
 * The Use Case that stores the display timestamp for cleaning reminders.
 */
class SetCleaningReminderDisplayTimestampUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Long, Unit> {

    override suspend operator fun invoke(params: Long) {
        // Any Long is stored as given, including zero or negative values; no unit conversion or
        // check happens here.
        preferencesRepository.cleaningReminderDisplayTimestamp.setValue(params)
    }

}
