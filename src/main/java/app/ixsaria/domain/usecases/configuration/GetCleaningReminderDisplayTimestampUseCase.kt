package app.ixsaria.domain.usecases.configuration

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

/**
 * Use case to observe the timestamp when the cleaning reminder was last displayed.
 */
class GetCleaningReminderDisplayTimestampUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : FlowUnitBaseUseCase<Long?> {

    /**
     * Returns a Flow of the timestamp when the cleaning reminder was last displayed.
     *
     * @return Flow emitting the [Long] timestamp
     */
    override operator fun invoke(params: Unit): Flow<Long?> {
        // The element type is nullable, so callers must handle a null timestamp as well as a
        // stored one. The preference flow is returned unchanged.
        return preferencesRepository.cleaningReminderDisplayTimestamp.valueFlow
    }
}
