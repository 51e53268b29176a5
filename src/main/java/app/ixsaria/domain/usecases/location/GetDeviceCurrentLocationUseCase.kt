/*
 * Exposes the device's current location as a flow that collectors such as
 * SaveLocationForConnectedHisUseCase observe.
 */
package app.ixsaria.domain.usecases.location

import app.ixsaria.domain.models.deviceloaction.LocationInfo
import app.ixsaria.domain.repositories.LocationTrackingRepository
import app.ixsaria.domain.usecases.base.FlowUnitBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetDeviceCurrentLocationUseCase @Inject constructor(
    private val locationTrackingRepository: LocationTrackingRepository,
) : FlowUnitBaseUseCase<LocationInfo?> {

    override fun invoke(params: Unit): Flow<LocationInfo?> {
        // The repository flow is passed through unchanged, so null values reach collectors, which
        // must filter them themselves.
        return locationTrackingRepository.currentLocationFlow
    }
}
