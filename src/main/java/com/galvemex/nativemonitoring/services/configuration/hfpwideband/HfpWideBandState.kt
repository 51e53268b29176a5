package com.galvemex.nativemonitoring.services.configuration.hfpwideband

/** Whether wide band speech is used for phone calls over HFP. */
enum class HfpWideBandState {
    ENABLED,
    DISABLED,
}
