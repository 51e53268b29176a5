/*
 * Streams info on every data logging file from the log entries repository, taking only Unit as
 * input.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetDataLoggingFileInfoUseCase @Inject constructor(
    private val repository: LogEntriesRepository
) : FlowUnitBaseUseCase<List<DataLoggingFileInfo>> {

    /**
     * The repository's flow is returned as is, so collectors get exactly the lists it emits.
     */
    override fun invoke(params: Unit): Flow<List<DataLoggingFileInfo>> =
        repository.getAllFileInfo()
}
