/*
 * Saves mocked location info for each HiSide and removes it again, for debugging.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.deviceloaction.LocationInfo

interface DebugDeviceLocationRepository {
    suspend fun saveMockedHisLocation(hiSideLocationInfoMap: Map<HiSide, LocationInfo>)

    suspend fun removeMockedHisLocation()
}
