/*
 * Supplies the discovery screen with discovered groups, each wrapped with the current pairing-info
 * visibility flag, and passes the user's chosen group on to the selection use case.
 */
package app.ixsaria.android.ui.pairing.discovery

import androidx.lifecycle.ViewModel

import app.ixsaria.domain.models.DiscoveredHiGroup
import app.ixsaria.domain.usecases.discovery.GetDiscoveredHiGroupsUseCase
import app.ixsaria.domain.usecases.discovery.SelectDiscoveredHiGroupUseCase
import app.ixsaria.domain.usecases.support.debugmenu.IsPairingInfoVisibleUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class DiscoveryViewModel @Inject constructor(
    getDiscoveredHiGroupsUseCase: GetDiscoveredHiGroupsUseCase,
    isPairingInfoVisibleUseCase: IsPairingInfoVisibleUseCase,
    private val selectDiscoveredHiGroupUseCase: SelectDiscoveredHiGroupUseCase,
) : ViewModel() {
    /**
     * combine emits only after both sources have emitted once, then rebuilds the whole wrapped
     * list whenever either the groups or the flag changes.
     */
    val discoveredHisFlow: Flow<List<DiscoveredGroup>> = getDiscoveredHiGroupsUseCase(Unit)
        .combine(isPairingInfoVisibleUseCase()) { hiGroups, isPairingInfoVisible ->
            hiGroups.map { DiscoveredGroup(it, isPairingInfoVisible) }
        }

    fun selectHis(
        discoveredHiGroup: DiscoveredHiGroup,
    ) {
        selectDiscoveredHiGroupUseCase(discoveredHiGroup)
    }
}
