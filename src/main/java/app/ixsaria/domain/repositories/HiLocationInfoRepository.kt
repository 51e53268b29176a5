/*
 * Stores and clears a location per HiSide; hisLocationMapFlow carries the same map shape that
 * saveHiLocation takes in one call.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.LocationInfo

import kotlinx.coroutines.flow.Flow

interface HiLocationInfoRepository {

    val hisLocationMapFlow: Flow<Map<HiSide, LocationInfo>>

    suspend fun saveHiLocation(hiSideToLocationInfoMap: Map<HiSide, LocationInfo>)

    suspend fun removeHisLocation()

}
