/*
 * Exposes the device location as a nullable Flow and a one-shot nullable read. The request and
 * remove calls return nothing.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.deviceloaction.LocationInfo

import kotlinx.coroutines.flow.Flow

interface LocationTrackingRepository {

    val currentLocationFlow: Flow<LocationInfo?>

    fun requestDeviceLocationUpdates()

    suspend fun getCurrentLocationInfo(): LocationInfo?

    fun removeDeviceLocationUpdates()
}
