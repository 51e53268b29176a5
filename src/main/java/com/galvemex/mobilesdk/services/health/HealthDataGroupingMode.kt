package com.galvemex.mobilesdk.services.health

/**
 * Whether health values of the devices are combined or given per device.
 */
enum class HealthDataGroupingMode {
    GROUPED,
    INDIVIDUAL
}
