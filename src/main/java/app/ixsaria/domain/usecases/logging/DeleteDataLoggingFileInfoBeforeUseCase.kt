/*
 * Suspending use case that deletes logging file info using the given Date as the cutoff; how
 * entries are compared to that date is decided in the repository.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import java.util.Date
import javax.inject.Inject

class DeleteDataLoggingFileInfoBeforeUseCase @Inject constructor(
    private val repository: LogEntriesRepository
) : SuspendedBaseUseCase<Date, Unit> {

    override suspend operator fun invoke(params: Date) {
        repository.deleteAllFileInfoBefore(params)
    }
}
