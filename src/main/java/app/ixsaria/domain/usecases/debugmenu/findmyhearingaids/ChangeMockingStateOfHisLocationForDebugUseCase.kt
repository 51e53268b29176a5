/*
 * Switches mocking of his location on or off. On false it first removes the mocked location from
 * the debug location repository and only then stores the flag.
 */
package app.ixsaria.domain.usecases.debugmenu.findmyhearingaids

import app.ixsaria.domain.repositories.DebugDeviceLocationRepository
import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase

import javax.inject.Inject

/**
 * @param params true if mocking his location should be enabled.
 */
class ChangeMockingStateOfHisLocationForDebugUseCase @Inject constructor(
    private val preferencesRepository: DebugPreferencesRepository,
    private val debugDeviceLocationRepository: DebugDeviceLocationRepository
) : SuspendedBaseUseCase<Boolean, Unit> {

    override suspend fun invoke(params: Boolean) {
        // On true the saved mocked location is left in place and only the flag is written.
        if (!params)
            debugDeviceLocationRepository.removeMockedHisLocation()

        preferencesRepository.mockingHisLocationEnabled.setValue(params)
    }
}
