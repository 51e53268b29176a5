/*
 * Wraps a DiscoveredHiGroup for display, forwarding its fields and showing each entry's detailed
 * info only when the visibility flag is true.
 */
package app.ixsaria.android.ui.pairing.discovery

import app.ixsaria.domain.models.DiscoveredHi
import app.ixsaria.domain.models.DiscoveredHiGroup

data class DiscoveredGroup(
    val discoveredHiGroup: DiscoveredHiGroup,
    private val isDetailedInfoVisible: Boolean
) {
    val isBinaural: Boolean get() = discoveredHiGroup.isBinaural
    val lastHiButtonPressed: Long get() = discoveredHiGroup.lastHiButtonPressed
    val status: DiscoveredHiGroup.Status get() = discoveredHiGroup.status
    val hi1: DiscoveredHi? get() = discoveredHiGroup.leftHi
    val hi2: DiscoveredHi? get() = discoveredHiGroup.rightHi

    val detailedInfo1: String? get() = hi1?.detailedInfo?.takeIf { isDetailedInfoVisible }
    val detailedInfo2: String? get() = hi2?.detailedInfo?.takeIf { isDetailedInfoVisible }

    /**
     * Computed once at construction: a non-binaural group counts as complete with any entries,
     * while a binaural one needs both.
     */
    val allHisInGroupDetected: Boolean = !isBinaural || hi1 != null && hi2 != null
}
