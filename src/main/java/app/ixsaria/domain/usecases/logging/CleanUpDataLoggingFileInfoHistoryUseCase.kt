/*
 * Suspending, parameterless use case that hands the cleanup of stored logging file info to the log
 * entries repository, where the cleanup rules live.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class CleanUpDataLoggingFileInfoHistoryUseCase @Inject constructor(
    private val repository: LogEntriesRepository
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend fun invoke(params: Unit) {
        repository.cleanUpFileInfo()
    }
}
