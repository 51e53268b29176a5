package app.ixsaria.domain.usecases.pairing

import app.ixsaria.domain.models.Hi
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetPairedDevicesUseCase @Inject constructor(
    private val hiPairedDevicesRepository: HiPairingRepository
) : UnitSuspendedBaseUseCase<List<Hi>>  {

    /**
     * Suspends on pairedDevices, unlike GetStaticSupportLinkUseCase, which reads the
     * repository's pairedDevices property directly.
     */
    override suspend fun invoke(params: Unit): List<Hi> {
        return hiPairedDevicesRepository.pairedDevices
    }
}
