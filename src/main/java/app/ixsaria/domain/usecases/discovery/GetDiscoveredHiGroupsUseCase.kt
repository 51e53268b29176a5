/*
 * Builds the live list of discovered groups for pairing by combining the discovery flow with the
 * debug setting that deactivates the whitelist. On each emission, every device is marked
 * whitelisted when that setting is on, and each group's splitIfOverloaded result is flattened into
 * one list.
 */
package app.ixsaria.domain.usecases.discovery

import app.ixsaria.domain.models.DiscoveredHiGroup
import app.ixsaria.domain.repositories.DebugPreferencesRepository
import app.ixsaria.domain.repositories.HiDiscoveryRepository
import app.ixsaria.domain.usecases.base.FlowBaseUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class GetDiscoveredHiGroupsUseCase @Inject constructor(
    private val hiDiscoveryRepository: HiDiscoveryRepository,
    private val sharedPreferencesRepository: DebugPreferencesRepository
) : FlowBaseUseCase<Unit, List<DiscoveredHiGroup>> {

    override operator fun invoke(params: Unit): Flow<List<DiscoveredHiGroup>> {
        // combine waits for one value from each flow, then re-runs when either emits. The first
        // distinctUntilChanged skips repeated setting values, and the last one skips equal result
        // lists.
        return sharedPreferencesRepository.isWhiteListDeactivated.valueFlow.distinctUntilChanged()
            .combine(hiDiscoveryRepository.discoveredHiGroupsFlow) { isWhiteListDeactivated, data ->
                data.map { dhig ->
                    // With the whitelist deactivated every discovered device counts as whitelisted
                    dhig.copy().apply {
                        // Example: a device with isWhitelisted false stays false while the setting
                        // is off, and becomes true once it is on.
                        discoveredHis.replaceAll { discoveredHi ->
                            discoveredHi.copy(isWhitelisted = discoveredHi.isWhitelisted || isWhiteListDeactivated)
                        }
                    }
                }.flatMap { dhig ->
                    dhig.splitIfOverloaded()
                }
            }
            .distinctUntilChanged()
    }
}
