/*
 * Reads the OTA firmware override testing key stored in debug preferences.
 */
package app.ixsaria.domain.usecases.debugmenu.ota

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetOtaTestingKeyUseCase @Inject constructor(
    private val debugPreferencesRepository: DebugPreferencesRepository,
) : UnitSuspendedBaseUseCase<String> {

    /**
     * Reads only the stored preference; the key that SetOtaTestingKeyUseCase passes to the
     * firmware repository is not consulted here.
     */
    override suspend operator fun invoke(params: Unit): String =
        debugPreferencesRepository.otaFirmwareOverrideTestingKey.getValue()
}
