/*
 * Removes ranges for sides whose state is not CONNECTED; a side with no entry in states keeps its
 * range, because only listed keys are subtracted.
 */
package app.ixsaria.android.ui.home.volume

import app.ixsaria.domain.models.HiSide
import app.ixsaria.domain.models.HiState
import app.ixsaria.domain.models.PropertyRange

internal fun Map<HiSide, PropertyRange>.onlyConnected(states: Map<HiSide, HiState>): Map<HiSide, PropertyRange> {
    val notConnectedStates = states.filterValues { it != HiState.CONNECTED }
    val notConnected = notConnectedStates.keys
    return this - notConnected
}
