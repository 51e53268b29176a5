package app.ixsaria.domain.repositories

import app.ixsaria.domain.models.DiscoveredHiGroup

/**
 * This repository stores information about user's selected Phonak hearing devices to pair.
 * This data is used in pairing flow after user clicked a pair button in the list of available Phonak devices.
 */
interface SelectedPairingDevicesRepository {
    /**
     * Handles selecting Phonak pairing set of hearing instruments.
     */
    fun selectDiscoveredHiGroup(selectedHiGroup: DiscoveredHiGroup?)

    /**
     * Gets selected group to pair.
     */
    val selectedDiscoveredHiGroup: DiscoveredHiGroup?
}
