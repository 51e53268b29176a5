/*
 * Suspending, parameterless use case that returns the log entries repository's shareable log files
 * as a List of File, with no filtering applied here.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import java.io.File
import javax.inject.Inject

class GetAllAvailableLogEntriesFilesUseCase @Inject constructor(
    private val repository: LogEntriesRepository
) : UnitSuspendedBaseUseCase<List<File>> {

    override suspend operator fun invoke(params: Unit) = repository.getAllShareableLogEntriesFiles()
}
