/*
 * Debug store of location entries for each HiSide; reads come back as flows, while writes and
 * deletion are plain calls.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.LocationInfo
import kotlinx.coroutines.flow.Flow

interface DebugHiLocationEntriesRepository {
    /**
     * Fetch all locations of the specified HiSide.
     */
    fun fetchAll(hiSide: HiSide): Flow<List<LocationInfo>>

    /**
     * Takes at most one entry per side.
     */
    fun save(hiSideList: Map<HiSide, LocationInfo>)

    fun deleteAll()
}
