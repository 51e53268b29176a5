/*
 * Looks up a static support link of the requested type for a paired device. It returns null when
 * no device is paired or when the info repository has no link.
 */
package app.ixsaria.domain.usecases.pairing

import app.ixsaria.domain.models.StaticSupportLinkType
import app.ixsaria.domain.repositories.HiInfoDataRepository
import app.ixsaria.domain.repositories.HiPairingRepository
import app.ixsaria.domain.usecases.base.BaseUseCase
import javax.inject.Inject

class GetStaticSupportLinkUseCase @Inject constructor(
    private val hiPairingRepository: HiPairingRepository,
    private val hiInfoDataRepository: HiInfoDataRepository,
) : BaseUseCase<StaticSupportLinkType, String?> {

    override fun invoke(params: StaticSupportLinkType): String? {
        // Only the first entry of pairedDevices is consulted, and any other paired devices are
        // ignored.
        return hiPairingRepository.pairedDevices.firstOrNull()?.let { pairedHi ->
            hiInfoDataRepository.getStaticSupportLinkOrNull(pairedHi, params)
        }
    }
}
