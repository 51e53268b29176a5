/*
 * Suspending use case that passes a list of file names unchanged to the log entries repository so
 * that their stored logging file info is deleted.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class DeleteDataLoggingFileInfoByFileNamesUseCase @Inject constructor(
    private val repository: LogEntriesRepository
) : SuspendedBaseUseCase<List<String>, Unit> {

    override suspend operator fun invoke(params: List<String>) {
        repository.deleteFileInfoByFileNames(params)
    }
}
