package com.galvemex.mobilesdk.services.configuration.autoon

/**
 * Auto on setting of the hearing system.
 */
enum class AutoOnState {
    ENABLED,
    DISABLED
}
