/*
 * Stores a new OTA testing key in debug preferences, then passes the same key to the OTA firmware
 * update repository through setTestKey.
 */
package app.ixsaria.domain.usecases.debugmenu.ota

import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.repositories.OtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetOtaTestingKeyUseCase @Inject constructor(
    private val otaFirmwareUpdateRepository: OtaFirmwareUpdateRepository,
    private val debugPreferencesRepository: DebugPreferencesRepository,
) : SuspendedBaseUseCase<String, Unit> {

    override suspend operator fun invoke(params: String) {
        // Saved first: if this write throws, setTestKey is never called; if setTestKey throws, the
        // preference is already stored.
        debugPreferencesRepository.otaFirmwareOverrideTestingKey.setValue(params)
        otaFirmwareUpdateRepository.setTestKey(params)
    }
}
