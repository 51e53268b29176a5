/*
 * Holds a boot cycle identifier and a time-since-boot count as plain Long values.
 */
package com.galvemex.health.device.model

internal data class BootCycleState(
    val bootCycleId: Long,
    val timeSinceBoot: Long,
)
