package app.ixsaria.data.repositories.local

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import app.ixsaria.domain.repositories.DebugHiLocationEntriesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Reads always emit one empty list and writes do nothing, so nothing saved is ever returned.
 */
class DatabaseHiLocationEntriesRepositoryStub : DebugHiLocationEntriesRepository {

    // INTERFACE IMPLEMENTATION

    override fun fetchAll(hiSide: HiSide): Flow<List<LocationInfo>> =
        flowOf(emptyList())

    override fun save(hiSideList: Map<HiSide, LocationInfo>) {}

    override fun deleteAll() {}
}
