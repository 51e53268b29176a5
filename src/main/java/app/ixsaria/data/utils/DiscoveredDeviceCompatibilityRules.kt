/*
 * Marks a discovered group as not supported when any one member passes the per-device check; an
 * empty group is never marked.
 */
package app.ixsaria.data.utils

import app.ixsaria.domain.models.DiscoveredHiGroup

internal class DiscoveredDeviceCompatibilityRules : DiscoveredHiGroup.CompatibilityRules {

    override fun isSpecificHiNotSupported(group: DiscoveredHiGroup): Boolean {
        return group.discoveredHis.any { it.isCostcoOrCostcoKirkland() }
    }
}
