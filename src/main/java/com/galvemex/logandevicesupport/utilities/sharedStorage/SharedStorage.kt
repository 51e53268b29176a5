package com.galvemex.logandevicesupport.utilities.sharedStorage

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side

fun createKey(devices: Set<LDSDevice>): String {

    if (devices.isEmpty()) {
        return ""
    }

    if (devices.size == 1) {
        return devices.first().serialNumber
    }

    // With two or more devices, the key is ordered left then right whatever the set order; first
    // throws NoSuchElementException if no device has that side.
    val left = devices.first { it.side == Side.LEFT }
    val right = devices.first { it.side == Side.RIGHT }

    return "${left.serialNumber}_${right.serialNumber}}"
}
