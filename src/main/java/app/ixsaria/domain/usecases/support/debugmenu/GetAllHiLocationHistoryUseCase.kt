/*
 * Streams the stored location history for one HiSide by delegating entirely to the debug
 * repository's fetchAll.
 */
package app.ixsaria.domain.usecases.support.debugmenu

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import app.ixsaria.domain.repositories.DebugHiLocationEntriesRepository
import app.ixsaria.domain.usecases.base.FlowBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * As a data class with a single private property, two instances are equal exactly when they hold
 * equal repository references.
 */
data class GetAllHiLocationHistoryUseCase @Inject constructor(
    private val debugHiLocationEntriesRepository: DebugHiLocationEntriesRepository
) : FlowBaseUseCase<HiSide, List<LocationInfo>> {
    override operator fun invoke(params: HiSide): Flow<List<LocationInfo>> {
        // The HiSide argument is passed through unchanged, so any filtering by side happens in the
        // repository.
        return debugHiLocationEntriesRepository.fetchAll(params)
    }
}
