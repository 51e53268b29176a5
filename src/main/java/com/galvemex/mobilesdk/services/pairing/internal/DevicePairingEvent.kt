/*
 * Records one pairing attempt for a discovered device, with its start and end instants and an
 * optional error.
 */
package com.galvemex.mobilesdk.services.pairing.internal

import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import java.time.Instant
import java.util.UUID

data class DevicePairingEvent(
    val device: DiscoveredDevice,
    val startDate: Instant,
    val endDate: Instant,
    val error: DevicePairingError?,
    val previouslyPairedDeviceContextIds: List<UUID>?,
)
