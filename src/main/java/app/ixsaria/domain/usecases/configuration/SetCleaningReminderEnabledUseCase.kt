package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

/**
 * The Use Case that turns on or turns off the enabled state for cleaning reminders.
 */
class SetCleaningReminderEnabledUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

    override suspend operator fun invoke(params: Boolean) {
        // Only the stored preference changes here; this use case itself schedules or cancels
        // nothing.
        preferencesRepository.cleaningReminderEnabled.setValue(params)
    }

}
