/*
 * Suspending, parameterless use case that asks the log entries repository to delete pending file
 * info; which records count as pending is decided there.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class DeletePendingDataLoggingFileInfoUseCase @Inject constructor(
    private val repository: LogEntriesRepository
) : UnitSuspendedBaseUseCase<Unit> {

    override suspend operator fun invoke(params: Unit) {
        repository.deletePendingFileInfo()
    }
}
