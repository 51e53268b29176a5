package app.ixsaria.domain.usecases.location

import app.ixsaria.domain.repositories.LocationTrackingRepository
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

/**
 * Subscribe for location updates
 * to keep updating current location info
 */
class SubscribeToLocationUpdatesUseCase @Inject constructor(
    private val locationTrackingRepository: LocationTrackingRepository,
) : UnitBaseUseCase<Unit> {
    /**
     * Returns nothing; updated locations are read through the repository, not from this call.
     */
    override fun invoke(params: Unit) {
        locationTrackingRepository.requestDeviceLocationUpdates()
    }
}
