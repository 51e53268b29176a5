/*
 * Holds one discovery event's type together with its start and end instants.
 */
package com.galvemex.mobilesdk.services.discovery.internal

import java.time.Instant

internal data class DeviceDiscoveryEvent(
    val type: DeviceDiscoveryEventType,
    val startDate: Instant,
    val endDate: Instant,
)
