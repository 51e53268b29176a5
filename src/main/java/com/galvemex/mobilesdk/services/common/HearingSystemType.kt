package com.galvemex.mobilesdk.services.common

/**
 * How the paired devices form a hearing system.
 */
enum class HearingSystemType {
    MONAURAL,
    BINAURAL,
    BIMODAL
}
