/*
 * Wraps the repository's bulk deletion of shareable log entries files in a suspending,
 * parameterless use case, so callers run it from a coroutine.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

/**
 * UseCase to delete all shareable log entries files.
 */
class DeleteDecryptedLogEntriesFilesUseCase @Inject constructor(
    private val repository: LogEntriesRepository
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend operator fun invoke(params: Unit) {
        repository.deleteAllShareableLogEntriesFiles()
    }
}
