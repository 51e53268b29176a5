package com.galvemex.mobilesdk.services.discovery.internal

import com.galvemex.mobilecore.discovery.DiscoveredDevice

private const val DISCOVERY_EVENT_BUFFER_CAPACITY = 10

/**
 * Replaces the whole contents with newDevices, so an empty argument leaves the set empty.
 */
internal fun MutableSet<DiscoveredDevice>.setDevices(newDevices: Set<DiscoveredDevice>) {
    clear()
    addAll(newDevices)
}
