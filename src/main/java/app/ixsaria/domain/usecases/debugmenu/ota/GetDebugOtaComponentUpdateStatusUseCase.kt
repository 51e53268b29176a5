/*
 * Debug menu read of the component update status held by the debug OTA firmware update repository.
 */
package app.ixsaria.domain.usecases.debugmenu.ota

import app.ixsaria.domain.models.ota.OtaComponentUpdateStatus
import app.ixsaria.domain.repositories.DebugOtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetDebugOtaComponentUpdateStatusUseCase @Inject constructor(
    private val repository: DebugOtaFirmwareUpdateRepository,
) : UnitSuspendedBaseUseCase<OtaComponentUpdateStatus> {

    /**
     * The Unit parameter is ignored; the result is whatever component status the repository holds
     * at call time.
     */
    override suspend operator fun invoke(params: Unit): OtaComponentUpdateStatus =
        repository.otaComponentUpdateStatus.getValue()
}
