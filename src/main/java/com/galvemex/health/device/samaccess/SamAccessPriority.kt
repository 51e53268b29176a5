package com.galvemex.health.device.samaccess

/**
 * Priority of a device object access.
 */
enum class SamAccessPriority {
    BACKGROUND,
    HIGH_PRIORITY,
}
