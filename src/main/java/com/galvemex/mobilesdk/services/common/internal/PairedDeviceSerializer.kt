package com.galvemex.mobilesdk.services.common.internal

import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * Turns paired devices into stored text and back; null when a device cannot be turned.
 */
internal interface PairedDeviceSerializer {
    fun serialize(device: PairedDevice): String?

    fun deserialize(data: String): PairedDevice?
}
