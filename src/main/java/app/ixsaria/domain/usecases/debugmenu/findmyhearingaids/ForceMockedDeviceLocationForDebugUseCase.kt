/*
 * Converts the given mocked device location with toHiSideLocationInfo and saves it as the mocked
 * location in the debug location repository. ChangeMockingStateOfHisLocationForDebugUseCase
 * removes it when mocking is switched off.
 */
package app.ixsaria.domain.usecases.debugmenu.findmyhearingaids

import app.ixsaria.domain.models.debug.MockedDeviceLocation
import app.ixsaria.domain.repositories.DebugDeviceLocationRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

class ForceMockedDeviceLocationForDebugUseCase @Inject constructor(
    private val debugDeviceLocationRepository: DebugDeviceLocationRepository
) : SuspendedBaseUseCase<MockedDeviceLocation, Unit> {

    override suspend fun invoke(params: MockedDeviceLocation) {
        debugDeviceLocationRepository.saveMockedHisLocation(params.toHiSideLocationInfo())
    }
}
