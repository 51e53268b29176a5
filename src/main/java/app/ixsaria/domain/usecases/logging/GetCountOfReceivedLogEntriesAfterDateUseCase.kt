/*
 * Counts the received log entries after a given date by passing the date straight to the log
 * entries repository.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.base.BaseUseCase
import java.util.Date
import javax.inject.Inject

class GetCountOfReceivedLogEntriesAfterDateUseCase @Inject constructor(
    private val repository: LogEntriesRepository
) : BaseUseCase<Date, Int> {

    /**
     * Not a suspend function, so the count runs on the caller's thread.
     */
    override fun invoke(params: Date): Int {
        return repository.getCountOfReceivedLogEntriesAfterDate(date = params)
    }
}
