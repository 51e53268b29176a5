/*
 * Stores and reads per-side location entries in a local database through the DAO, converting
 * between LocationInfo and the stored HiLocationEntry. Reads run the DAO query on the IO
 * dispatcher, then filter by side and convert on the collector's context. Writes and deletes are
 * launched as coroutines in the injected scope, so callers return at once and get no result or
 * error back. Saving stores side.toString() while fetching compares against hiSide.name, so both
 * must give the same text for saved rows to match.
 */
package app.ixsaria.data.repositories.local

import app.ixsaria.data.models.debug.entries.HiLocationEntry
import app.ixsaria.data.repositories.room.daos.HiLocationEntriesDao
import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import app.ixsaria.domain.repositories.DebugHiLocationEntriesRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DatabaseHiLocationEntriesRepository(scope: CoroutineScope,
                                          private val ioDispatcher: CoroutineDispatcher,
                                          private val hiLocationEntriesDao: HiLocationEntriesDao
) : DebugHiLocationEntriesRepository, CoroutineScope by scope {

    // INTERFACE IMPLEMENTATION

    override fun fetchAll(hiSide: HiSide): Flow<List<LocationInfo>> =
        hiLocationEntriesDao.getAll().flowOn(ioDispatcher).map { list ->
            list.filter { entry -> entry.side == hiSide.name}
                .map { entry -> toInfo(entry) }
        }

    /**
     * Each map entry becomes one DAO save, in map iteration order. Pruning runs only after all
     * saves in the same coroutine, so it sees the new rows. An empty map still triggers the
     * pruning.
     */
    override fun save(hiSideList: Map<HiSide, LocationInfo>) {
        launch (ioDispatcher) {
            for ((hiSide, entry) in hiSideList) {
                hiLocationEntriesDao.save(toEntry(entry, hiSide))
            }
            hiLocationEntriesDao.deleteOldEntries()
        }
    }

    /**
     * Runs as its own coroutine, so nothing here orders it against a save launched earlier.
     */
    override fun deleteAll() {
        launch(ioDispatcher) {
            hiLocationEntriesDao.deleteAll()
        }
    }

    // CONVERSION

    private fun toEntry(entry: LocationInfo, side: HiSide) =
        HiLocationEntry(
            latitude = entry.latitude,
            longitude = entry.longitude,
            timestamp = entry.timestamp,
            side = side.toString()
        )

    /**
     * The side is dropped, so callers know it only from the fetchAll argument.
     */
    private fun toInfo(entry: HiLocationEntry) = LocationInfo(entry.latitude, entry.longitude, entry.timestamp)
}
