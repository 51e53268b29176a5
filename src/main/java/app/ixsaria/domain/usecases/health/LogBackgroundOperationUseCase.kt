package app.ixsaria.domain.usecases.health

import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.debug.EventLogItem
import app.ixsaria.domain.repositories.DebugLoggingRepository
import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

/**
 * Use case for logging background operations for debugging purposes.
 *
 * This use case acts as an interface between the background logging mechanisms
 * and the debug repository.
 */
class LogBackgroundOperationUseCase @Inject constructor(
    private val debugLoggingRepository: DebugLoggingRepository,
    private val preferencesRepository: DebugPreferencesRepository,
    private val exceptionLogger: ExceptionLogger
) : SuspendedBaseUseCase<EventLogItem, Unit> {

    /**
     * Logs the background operation and saves it to the debug repository
     * if background operations logging is enabled.
     *
     * @param params The event log item to be logged.
     */
    override suspend fun invoke(params: EventLogItem) {
        // This message goes to the exception logger on every call, even when saving to the debug
        // repository below is turned off.
        exceptionLogger.logMessage(
            "Invoking background operation for ${params.eventName} with ${params.parameters}"
        )
        // The preference is read on each call, so switching background-operations logging takes
        // effect on the next event without recreating this use case.
        if (preferencesRepository.backgroundOperationsLoggingEnabled.getValue()) {
            debugLoggingRepository.save(params)
        }
    }
}
