/*
 * Loads the content of one log entry file by name, suspending while the log entries repository
 * produces it.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class GetLogEntryContentByFileNameUseCase @Inject constructor(
    private val repository: LogEntriesRepository
) : SuspendedBaseUseCase<String, String> {

    /**
     * Must be called from a coroutine, and the repository's string is returned unchanged.
     */
    override suspend fun invoke(params: String): String =
        repository.getLogEntryContentByFileName(fileName = params)
}
