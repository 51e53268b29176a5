package com.galvemex.mobilesdk.services.common

/**
 * Fitting type of a hearing device.
 */
enum class FittingType {
    UNKNOWN,
    DEFAULT,
    CUSTOMER,
    LOCKED
}
