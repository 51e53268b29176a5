/*
 * Writes the given UUID into the preferences entry that GetAppProcessIdUseCase reads back as a
 * flow.
 */
package app.ixsaria.domain.usecases.appstate

import app.ixsaria.domain.repositories.PreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import java.util.UUID

import javax.inject.Inject

/**
 * Persists the process id of the current app.
 */
class SetAppProcessIdUseCase @Inject constructor(
    private val preferencesRepository: PreferencesRepository
) : SuspendedBaseUseCase<UUID, Unit> {
    override suspend operator fun invoke(params: UUID) {
        // The call suspends, so callers must invoke it from a coroutine.
        preferencesRepository.appProcessId.setValue(params)
    }
}
