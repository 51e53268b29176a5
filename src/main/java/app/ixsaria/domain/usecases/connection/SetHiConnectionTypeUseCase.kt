/*
 * Persists the given connection type, then records its event log name in the exception logger
 * under a fixed key, so reports carry the last state set here. The write happens first, so if it
 * throws, the logger key is not updated.
 */
package app.ixsaria.domain.usecases.connection

import app.ixsaria.domain.logger.ExceptionLogger
import app.ixsaria.domain.models.HiConnectionType
import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

/**
 * Stores the current [HiConnectionType]
 * @param params One of the possible connection types
 */
class SetHiConnectionTypeUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository,
    private val exceptionLogger: ExceptionLogger
) : SuspendedBaseUseCase<HiConnectionType, Unit> {
    override suspend operator fun invoke(params: HiConnectionType) {
        preferencesRepository.currentHiConnectionType.setValue(params)
        // Uses the type's eventLogName rather than the enum value itself.
        exceptionLogger.addCustomKeyValue(
            "CONNECTION MANAGEMENT STATE",
            params.eventLogName
        )
    }
}
