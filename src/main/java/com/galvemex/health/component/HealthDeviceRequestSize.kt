package com.galvemex.health.component

/**
 * How many entries of a device log one request may read.
 */
internal object HealthDeviceRequestSize {
    val allowedRange: IntRange = 1..50
}
