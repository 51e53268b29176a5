/*
 * Identifies one cached device by context, serial number, side and product details.
 */
package com.galvemex.health.model.cache

import com.galvemex.health.model.Side
import java.util.UUID

data class CacheDevice(
    val contextId: UUID,
    val serialNumber: String,
    val side: Side,
    val isPhoneEar: Boolean,
    val productKey: String,
    val productVersion: String,
)
