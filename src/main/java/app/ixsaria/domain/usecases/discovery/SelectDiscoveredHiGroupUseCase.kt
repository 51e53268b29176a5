/*
 * Stores a discovered group as the current selection in the pairing repository, which
 * GetSelectedDiscoveredHiGroupUseCase reads back.
 */
package app.ixsaria.domain.usecases.discovery

import app.ixsaria.domain.models.DiscoveredHiGroup
import app.ixsaria.domain.repositories.SelectedPairingDevicesRepository
import app.ixsaria.domain.usecases.base.BaseUseCase
import javax.inject.Inject

class SelectDiscoveredHiGroupUseCase @Inject constructor(
    private val selectedPairingDevicesRepository: SelectedPairingDevicesRepository
) : BaseUseCase<DiscoveredHiGroup, Unit> {

    /**
     * The return type comes from the repository call, which must yield Unit to match BaseUseCase.
     */
    override fun invoke(params: DiscoveredHiGroup) =
        selectedPairingDevicesRepository.selectDiscoveredHiGroup(params)
}
