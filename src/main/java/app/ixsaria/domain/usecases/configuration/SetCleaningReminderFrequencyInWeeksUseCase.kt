package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

/**
 * The Use Case that sets the frequency (in weeks) for Cleaning Reminders.
 */
class SetCleaningReminderFrequencyInWeeksUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Int, Unit> {

    override suspend operator fun invoke(params: Int) {
        // The week count is stored as given; zero, negative or very large values are not rejected
        // here.
        preferencesRepository.cleaningReminderFrequencyInWeeks.setValue(params)
    }

}
