/*
 * Takes a one-off reading of the device location and stores that same location under every HiSide
 * the caller passes, running the work on the injected dispatcher.
 */
package app.ixsaria.domain.usecases.location

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.repositories.HiLocationInfoRepository
import app.ixsaria.domain.repositories.LocationTrackingRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SaveCurrentHisLocationUseCase @Inject constructor(
    private val hiLocationInfoRepository: HiLocationInfoRepository,
    private val locationTrackingRepository: LocationTrackingRepository,
    private val dispatcher: CoroutineDispatcher,
) : SuspendedBaseUseCase<List<HiSide>, Unit> {

    override suspend fun invoke(params: List<HiSide>) {
        withContext(dispatcher) {
            // When no current location is available the block returns early and nothing is saved
            // or removed.
            val location = locationTrackingRepository.getCurrentLocationInfo() ?: return@withContext

            // Save location for each HI side
            val savedLocations = params.associateWith { location }
            // Two sides A and B give {A: loc, B: loc}, and duplicate sides collapse to one key.
            hiLocationInfoRepository.saveHiLocation(savedLocations)
        }
    }
}
