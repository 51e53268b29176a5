/*
 * Streams info only for data logging files the repository reports as pending, unlike
 * GetDataLoggingFileInfoUseCase, which streams all files.
 */
package app.ixsaria.domain.usecases.logging

import app.ixsaria.domain.models.debug.DataLoggingFileInfo
import app.ixsaria.domain.repositories.LogEntriesRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPendingDataLoggingFileInfoUseCase @Inject constructor(
    private val repository: LogEntriesRepository
) : FlowUnitBaseUseCase<List<DataLoggingFileInfo>> {

    /**
     * What counts as pending is decided in getPendingFileInfo, not here.
     */
    override fun invoke(params: Unit): Flow<List<DataLoggingFileInfo>> =
        repository.getPendingFileInfo()
}
