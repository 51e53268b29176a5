package com.galvemex.mobilesdk.services.health

import com.galvemex.mobilesdk.common.Side

/**
 * Contains information about the fitting of a device
 *
 * @property serialNumber Serial number of the device.
 * @property side Side of the device.
 * @property isPhoneEar True if it is considered to be the "phone ear", false otherwise.
 */
data class DeviceInfo(
    val serialNumber: String,
    val side: Side,
    val isPhoneEar: Boolean
)
