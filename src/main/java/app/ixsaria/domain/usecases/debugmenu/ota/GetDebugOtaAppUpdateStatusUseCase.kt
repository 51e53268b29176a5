/*
 * Debug menu read of the app update status held by the debug OTA firmware update repository.
 */
package app.ixsaria.domain.usecases.debugmenu.ota

import app.ixsaria.domain.models.ota.OtaAppUpdateStatus
import app.ixsaria.domain.repositories.DebugOtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetDebugOtaAppUpdateStatusUseCase @Inject constructor(
    private val repository: DebugOtaFirmwareUpdateRepository,
) : UnitSuspendedBaseUseCase<OtaAppUpdateStatus> {

    /**
     * Suspends while the repository value is read; the Unit parameter carries nothing and is
     * ignored.
     */
    override suspend operator fun invoke(params: Unit): OtaAppUpdateStatus =
        repository.otaAppUpdateStatus.getValue()
}
