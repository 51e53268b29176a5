package com.galvemex.mobilecore.discovery

import kotlinx.coroutines.flow.Flow

/**
 * The discovery service to start BLE scan and provide results. Refer to [startDiscovery] method.
 */
interface DiscoveryService {
    /**
     * Scan for nearby devices. Returns a flow of actual list of all discoveredDevices.
     */
    suspend fun startDiscovery(): Flow<List<DiscoveredDevice>>

    /**
     * Set device name allowed list for discovery.
     */
    suspend fun setDiscoveryAllowList(allowList: List<String>): Result<Unit>
}
