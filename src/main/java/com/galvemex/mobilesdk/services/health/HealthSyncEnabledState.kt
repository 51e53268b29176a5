package com.galvemex.mobilesdk.services.health

/**
 * Whether syncing health data is enabled.
 */
enum class HealthSyncEnabledState {
    ENABLED,
    DISABLED
}
