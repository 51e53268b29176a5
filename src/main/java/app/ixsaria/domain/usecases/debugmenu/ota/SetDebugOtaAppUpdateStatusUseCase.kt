/*
 * Debug menu write that replaces the app update status held by the debug OTA firmware update
 * repository, the value GetDebugOtaAppUpdateStatusUseCase reads back.
 */
package app.ixsaria.domain.usecases.debugmenu.ota

import app.ixsaria.domain.models.ota.OtaAppUpdateStatus
import app.ixsaria.domain.repositories.DebugOtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetDebugOtaAppUpdateStatusUseCase @Inject constructor(
    private val repository: DebugOtaFirmwareUpdateRepository,
) : SuspendedBaseUseCase<OtaAppUpdateStatus, Unit> {

    override suspend operator fun invoke(params: OtaAppUpdateStatus) {
        // The given status is passed straight through with no checks.
        repository.otaAppUpdateStatus.setValue(params)
    }
}
