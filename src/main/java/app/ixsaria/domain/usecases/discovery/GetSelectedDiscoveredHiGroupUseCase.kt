/*
 * Reads the discovered group that the pairing repository holds as selected, as a single value
 * rather than a flow.
 */
package app.ixsaria.domain.usecases.discovery

import app.ixsaria.domain.models.DiscoveredHiGroup
import app.ixsaria.domain.repositories.SelectedPairingDevicesRepository
import app.ixsaria.domain.usecases.base.UnitBaseUseCase
import javax.inject.Inject

class GetSelectedDiscoveredHiGroupUseCase @Inject constructor(
    private val selectedPairingDevicesRepository: SelectedPairingDevicesRepository
) : UnitBaseUseCase<DiscoveredHiGroup?> {

    /**
     * The result is nullable, so callers must handle the case where no group is selected.
     */
    override operator fun invoke(params: Unit): DiscoveredHiGroup? =
        selectedPairingDevicesRepository.selectedDiscoveredHiGroup
}
