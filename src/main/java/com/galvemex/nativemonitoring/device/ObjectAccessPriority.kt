package com.galvemex.nativemonitoring.device

/**
 * How urgently an object access is served: user-facing reads go first, log readouts in the
 * background.
 */
public enum class ObjectAccessPriority {
    BACKGROUND,
    HIGH_PRIORITY,
}
