/*
 * Groups a device's serial number, side, product and crosIdentification into one value-compared
 * record.
 */
package com.galvemex.health.device.model

import com.galvemex.health.model.Side

data class DeviceDescriptor(
    val serialNumber: String,
    val side: Side,
    val product: DeviceProduct,
    val crosIdentification: CrosIdentification,
)
