/*
 * Returns the repository's metadata for paired devices through a suspend call with no parameters,
 * reading the value each time it is invoked.
 */
package app.ixsaria.domain.usecases.pairing

import app.ixsaria.domain.models.HiMetadata
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.UnitSuspendedBaseUseCase
import javax.inject.Inject

class GetMetadataPairedDevicesUseCase @Inject constructor(
    private val hiPairedDevicesRepository: HiPairingRepository
) : UnitSuspendedBaseUseCase<List<HiMetadata>>  {

    override suspend fun invoke(params: Unit): List<HiMetadata> {
        return hiPairedDevicesRepository.metadataPairedDevices
    }
}
