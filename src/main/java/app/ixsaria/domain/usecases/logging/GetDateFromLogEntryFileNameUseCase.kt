/*
 * Gets a date string from a log entry file name by delegating to the log entries repository.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.base.BaseUseCase
import javax.inject.Inject

class GetDateFromLogEntryFileNameUseCase @Inject constructor(
    private val repository: LogEntriesRepository
) : BaseUseCase<String, String> {

    /**
     * Input and output are both plain strings, and any format handling happens in the repository.
     */
    override fun invoke(params: String): String {
        return repository.getDateFromLogEntryFileName(fileName = params)
    }
}
