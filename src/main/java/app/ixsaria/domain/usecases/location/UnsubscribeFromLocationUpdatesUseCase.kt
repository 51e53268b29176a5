/*
 * Stops device location updates through the location tracking repository;
 * TrackLocationStateUseCase calls it whenever the feature flag or foreground state is false.
 */
package app.ixsaria.domain.usecases.location

import app.ixsaria.domain.repositories.LocationTrackingRepository
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

class UnsubscribeFromLocationUpdatesUseCase @Inject constructor(
    private val locationTrackingRepository: LocationTrackingRepository
) : UnitBaseUseCase<Unit> {

    override fun invoke(params: Unit) {
        locationTrackingRepository.removeDeviceLocationUpdates()
    }
}
