package com.galvemex.mobilesdk.services.configuration.hfpwideband

/**
 * HFP wide band setting of the hearing system.
 */
enum class HfpWideBandState {
    ENABLED,
    DISABLED
}
