/*
 * Debug menu write that replaces the component update status in the debug OTA firmware update
 * repository, the value GetDebugOtaComponentUpdateStatusUseCase later reads.
 */
package app.ixsaria.domain.usecases.debugmenu.ota

import app.ixsaria.domain.models.ota.OtaComponentUpdateStatus
import app.ixsaria.domain.repositories.DebugOtaFirmwareUpdateRepository
import app.ixsaria.domain.usecases.base.SuspendedBaseUseCase
import javax.inject.Inject

class SetDebugOtaComponentUpdateStatusUseCase @Inject constructor(
    private val repository: DebugOtaFirmwareUpdateRepository,
) : SuspendedBaseUseCase<OtaComponentUpdateStatus, Unit> {

    override suspend operator fun invoke(params: OtaComponentUpdateStatus) {
        // No validation; any status passed in is handed over as is.
        repository.otaComponentUpdateStatus.setValue(params)
    }
}
