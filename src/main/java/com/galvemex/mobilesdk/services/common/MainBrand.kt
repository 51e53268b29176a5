package com.galvemex.mobilesdk.services.common

/**
 * Main brand of a hearing device.
 */
enum class MainBrand {
    UNKNOWN,
    UNDEFINED,
    PHONAK,
    UNITRON,
    HANSATON,
    SENNHEISER,
    VISTA,
    ADVANCED_BIONICS
}
