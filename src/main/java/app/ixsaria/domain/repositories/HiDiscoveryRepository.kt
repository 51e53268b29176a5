/*
 * Because the list is a StateFlow, a collector always receives the current list first, possibly
 * empty.
 */
package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.DiscoveredHiGroup

import kotlinx.coroutines.flow.StateFlow

interface HiDiscoveryRepository {
    val discoveredHiGroupsFlow: StateFlow<List<DiscoveredHiGroup>>
}
